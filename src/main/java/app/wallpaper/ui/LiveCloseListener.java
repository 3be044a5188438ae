/*
 * Finishes the live preview screen when the ad manager reports its ad closed, so the exit waits
 * until the ad is dismissed.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;

public final class LiveCloseListener implements AdManager.OnAdClosedListener {
  public final WallpaperLivePreviewActivity activity;

  public LiveCloseListener(WallpaperLivePreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // app.ads.AdManager$OnAdClosedListener
  public final void onAdClosed() {
    this.activity.finish();
  }
}
