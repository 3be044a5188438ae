package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the 4K download started once permission is granted. It does
 * nothing and has no state, so one shared instance serves all callers.
 */
public final class Wallpaper4KPermissionStartOrResumeListener implements OnStartOrResumeListener {
    public static final Wallpaper4KPermissionStartOrResumeListener INSTANCE;

    @Override
    public final void onStartOrResume() {
    }

    static {
        INSTANCE = new Wallpaper4KPermissionStartOrResumeListener();
    }
}
