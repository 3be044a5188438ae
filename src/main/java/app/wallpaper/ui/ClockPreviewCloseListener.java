/*
 * Finishes the clock preview screen when the ad manager reports its ad closed, so the exit waits
 * until the ad is dismissed.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;

public final class ClockPreviewCloseListener implements AdManager.OnAdClosedListener {
  public final WallpaperClockPreviewActivity activity;

  public ClockPreviewCloseListener(WallpaperClockPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // app.ads.AdManager$OnAdClosedListener
  public final void onAdClosed() {
    this.activity.finish();
  }
}
