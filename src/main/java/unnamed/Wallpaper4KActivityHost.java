package unnamed;

import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;

/**
 * Carries the Wallpaper4KPreviewActivity whose permission result the action handles.
 */
public final class Wallpaper4KActivityHost {
    public final Wallpaper4KPreviewActivity activity;

    public Wallpaper4KActivityHost(Wallpaper4KPreviewActivity activity) {
        this.activity = activity;
    }
}
