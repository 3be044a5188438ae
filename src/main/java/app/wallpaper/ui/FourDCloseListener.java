/*
 * Finishes the 4D preview screen when the ad manager reports its ad closed, so the exit waits for
 * the ad to be dismissed.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;

public final class FourDCloseListener implements AdManager.OnAdClosedListener {
  public final Wallpaper4DPreviewActivity activity;

  public FourDCloseListener(Wallpaper4DPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // app.ads.AdManager$OnAdClosedListener
  public final void onAdClosed() {
    this.activity.finish();
  }
}
