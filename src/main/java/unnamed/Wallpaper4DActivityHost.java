package unnamed;

import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;

/**
 * Carries the Wallpaper4DPreviewActivity whose permission result the action handles.
 */
public final class Wallpaper4DActivityHost {
    public final Wallpaper4DPreviewActivity activity;

    public Wallpaper4DActivityHost(Wallpaper4DPreviewActivity activity) {
        this.activity = activity;
    }
}
