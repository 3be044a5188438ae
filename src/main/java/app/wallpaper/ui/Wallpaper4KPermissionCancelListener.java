package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the 4K download started once permission is granted. It does nothing and
 * has no state, so one shared instance serves all callers.
 */
public final class Wallpaper4KPermissionCancelListener implements OnCancelListener {
    public static final Wallpaper4KPermissionCancelListener INSTANCE;

    @Override
    public final void onCancel() {
    }

    static {
        INSTANCE = new Wallpaper4KPermissionCancelListener();
    }
}
