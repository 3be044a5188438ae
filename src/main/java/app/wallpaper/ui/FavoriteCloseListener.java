/*
 * Finishes the favorites screen when the ad manager reports its ad closed, so the exit waits for
 * the ad to be dismissed.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.FavoriteWallpaperActivity;

public final class FavoriteCloseListener implements AdManager.OnAdClosedListener {
  public final FavoriteWallpaperActivity activity;

  public FavoriteCloseListener(FavoriteWallpaperActivity activity) {
    this.activity = activity;
  }

  @Override  // app.ads.AdManager$OnAdClosedListener
  public final void onAdClosed() {
    this.activity.finish();
  }
}
