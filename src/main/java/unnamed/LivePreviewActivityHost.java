package unnamed;

import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;

/**
 * Carries the WallpaperLivePreviewActivity whose permission result the action handles.
 */
public final class LivePreviewActivityHost {
    public final WallpaperLivePreviewActivity activity;

    public LivePreviewActivityHost(WallpaperLivePreviewActivity activity) {
        this.activity = activity;
    }
}
