/*
 * Sizes the cells of the favorites grid from the screen's wallpaper list.
 */
package app.wallpaper.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selravia.parallax.hd.livewallpaper.FavoriteWallpaperActivity;

public final class FavoriteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final FavoriteWallpaperActivity activity;

  public FavoriteSpanSizeLookup(FavoriteWallpaperActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The list is read on each layout call, so position must be valid in the screen's current
   * wallpapers list.
   */
  @Override  // androidx.recyclerview.widget.GridLayoutManager$SpanSizeLookup
  public int getSpanSize(int position) {
    // Native ad items span three columns, wallpapers one.
    return this.activity.wallpapers.get(position).isNativeAd() ? 3 : 1;
  }
}
