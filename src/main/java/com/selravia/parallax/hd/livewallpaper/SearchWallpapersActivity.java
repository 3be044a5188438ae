/*
 * Shows a placeholder search screen whose coming-soon button and back icon both close it through
 * ClickHandler ids 0 and 1, with view lookups memoized in viewCache.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.os.Bundle;
import android.view.View;

import app.wallpaper.ui.BaseWallpaperActivity;

import java.util.HashMap;

public final class SearchWallpapersActivity extends BaseWallpaperActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_wallpapers);
        findCachedViewById(R.id.btn_coming_soon).setOnClickListener(new ClickHandler(0, this));
        findCachedViewById(R.id.iv_back).setOnClickListener(new ClickHandler(1, this));
    }

    /**
     * The first lookup for an id fills the cache; a null result is retried on later calls.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
