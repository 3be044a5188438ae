/*
 * Ends WallpaperSliderActivity when the ad manager calls its onAdClosed, so the screen closes only
 * after the ad step has run.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.WallpaperSliderActivity;

public final class FinishSliderListener implements AdManager.OnAdClosedListener {
    public final WallpaperSliderActivity activity;

    public FinishSliderListener(WallpaperSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.finish();
    }
}
