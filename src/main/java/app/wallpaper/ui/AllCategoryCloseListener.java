/*
 * Finishes the category list screen when the ad manager reports its ad closed, so the screen
 * leaves only after the ad is dismissed.
 */
package app.wallpaper.ui;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.AllCategoryListActivity;

public final class AllCategoryCloseListener implements AdManager.OnAdClosedListener {
  public final AllCategoryListActivity activity;

  public AllCategoryCloseListener(AllCategoryListActivity activity) {
    this.activity = activity;
  }

  @Override  // app.ads.AdManager$OnAdClosedListener
  public final void onAdClosed() {
    this.activity.finish();
  }
}
