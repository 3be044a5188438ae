package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the 4K download started once permission is granted. It does nothing and has
 * no state, so one shared instance serves all callers.
 */
public final class Wallpaper4KPermissionPauseListener implements OnPauseListener {
    public static final Wallpaper4KPermissionPauseListener INSTANCE;

    @Override
    public final void onPause() {
    }

    static {
        INSTANCE = new Wallpaper4KPermissionPauseListener();
    }
}
