package unnamed;

import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;

/**
 * Carries the WallpaperClockPreviewActivity whose permission result the action handles.
 */
public final class ClockPreviewActivityHost {
    public final WallpaperClockPreviewActivity activity;

    public ClockPreviewActivityHost(WallpaperClockPreviewActivity activity) {
        this.activity = activity;
    }
}
