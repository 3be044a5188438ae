/*
 * Ends Wallpaper4KPreviewActivity when the ad manager calls its onAdClosed, so the screen closes
 * only after the ad step has run.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;

public final class Finish4KListener implements AdManager.OnAdClosedListener {
    public final Wallpaper4KPreviewActivity activity;

    public Finish4KListener(Wallpaper4KPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.finish();
    }
}
