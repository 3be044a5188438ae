package unnamed;

import com.selravia.parallax.hd.livewallpaper.FavoriteWallpaperActivity;

/**
 * Carries the FavoriteWallpaperActivity whose permission result the action handles.
 */
public final class FavoriteActivityHost {
    public final FavoriteWallpaperActivity activity;

    public FavoriteActivityHost(FavoriteWallpaperActivity activity) {
        this.activity = activity;
    }
}
