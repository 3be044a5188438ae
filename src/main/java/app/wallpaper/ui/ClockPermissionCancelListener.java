package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the clock download started once permission is granted. It does nothing and
 * has no state, so one shared instance serves all callers.
 */
public final class ClockPermissionCancelListener implements OnCancelListener {
  public static final ClockPermissionCancelListener INSTANCE;

  static {
    INSTANCE = new ClockPermissionCancelListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
