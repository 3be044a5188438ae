package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the 4D download started once permission is granted. It does
 * nothing and has no state, so one shared instance serves all callers.
 */
public final class Wallpaper4DPermissionStartOrResumeListener implements OnStartOrResumeListener {
  public static final Wallpaper4DPermissionStartOrResumeListener INSTANCE;

  static {
    INSTANCE = new Wallpaper4DPermissionStartOrResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
