/*
 * On a click, asks the shared ad manager to show an interstitial counted under the interstitial
 * preference key, then finishes the favorites screen once that ad closes.
 */
package app.wallpaper.ui;

import android.view.View;

import app.ads.AdManager;
import app.model.PrefKeys;

import com.selravia.parallax.hd.livewallpaper.FavoriteWallpaperActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

public final class FavoriteClickListener implements View.OnClickListener {
  public final FavoriteWallpaperActivity activity;

  public FavoriteClickListener(FavoriteWallpaperActivity activity) {
    this.activity = activity;
  }

  @Override  // android.view.View$OnClickListener
  public final void onClick(View view) {
    AdManager adManager = MyApplication.getAppService();
    // With no ad manager registered, the click does nothing and the screen stays open.
    if(adManager != null) {
      adManager.showInterstitial(this.activity, PrefKeys.INTER_COUNT, new FavoriteCloseListener(this.activity));
    }
  }
}
