package com.selravia.parallax.hd.livewallpaper;

import android.os.Bundle;
import android.view.View;

import app.wallpaper.ui.BaseWallpaperActivity;

import java.util.HashMap;

public final class SearchWallpapersActivity extends BaseWallpaperActivity {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_wallpapers);
        _$_findCachedViewById(R.id.btn_coming_soon).setOnClickListener(new ClickHandler(0, this));
        _$_findCachedViewById(R.id.iv_back).setOnClickListener(new ClickHandler(1, this));
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
