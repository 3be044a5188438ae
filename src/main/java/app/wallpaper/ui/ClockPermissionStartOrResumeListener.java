package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the clock download started once permission is granted. It does
 * nothing and has no state, so one shared instance serves all callers.
 */
public final class ClockPermissionStartOrResumeListener implements OnStartOrResumeListener {
  public static final ClockPermissionStartOrResumeListener INSTANCE;

  static {
    INSTANCE = new ClockPermissionStartOrResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
