/*
 * Finishes the category wallpaper screen when the ad manager reports its ad closed, so the exit
 * waits for the ad to be dismissed.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.CategoryWallpaperActivity;

public final class CategoryCloseListener implements AdManager.OnAdClosedListener {
  public final CategoryWallpaperActivity activity;

  public CategoryCloseListener(CategoryWallpaperActivity activity) {
    this.activity = activity;
  }

  @Override  // app.ads.AdManager$OnAdClosedListener
  public final void onAdClosed() {
    this.activity.finish();
  }
}
