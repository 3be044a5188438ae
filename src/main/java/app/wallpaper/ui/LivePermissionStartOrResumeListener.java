package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the live download started once permission is granted. It does
 * nothing and has no state, so one shared instance serves all callers.
 */
public final class LivePermissionStartOrResumeListener implements OnStartOrResumeListener {
  public static final LivePermissionStartOrResumeListener INSTANCE;

  static {
    INSTANCE = new LivePermissionStartOrResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
