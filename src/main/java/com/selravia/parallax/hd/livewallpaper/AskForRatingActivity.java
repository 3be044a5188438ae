/*
 * Shows a prompt asking the user to rate the app, with a back icon, a rate button and a skip link
 * that all route to onClick. Rating records a preference flag and opens the app's store page,
 * while back and skip just close the screen.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.state.AppState;
import app.wallpaper.ui.BaseWallpaperActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AskForRatingActivity extends BaseWallpaperActivity implements View.OnClickListener {
    public HashMap viewCache;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The back icon and the skip link both reach finish below. The rate button returns early,
        // and any other view does nothing.
        if (!Intrinsics.areEqual(view, findCachedView(R.id.iv_back))) {
            if (Intrinsics.areEqual(view, findCachedView(R.id.btn_rate_now))) {
                try {
                    // The flag is written before the store is opened, so it stays set even if
                    // neither store intent can be started.
                    AppState.getAppPreference().preferences.edit().putBoolean("has_rating_given", true).apply();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    return;
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    return;
                }
            } else if (!Intrinsics.areEqual(view, findCachedView(R.id.tv_skip))) {
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ask_for_rating);
        findCachedView(R.id.iv_back).setOnClickListener(this);
        findCachedView(R.id.btn_rate_now).setOnClickListener(this);
        findCachedView(R.id.tv_skip).setOnClickListener(this);
    }

    /**
     * Looks up each view once per id and keeps it in a lazily created map. A null lookup is
     * stored, but it is retried on the next call because get then returns null.
     */
    public View findCachedView(int id) {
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
