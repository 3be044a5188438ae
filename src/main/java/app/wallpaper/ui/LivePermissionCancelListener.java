package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the live download started once permission is granted. It does nothing and
 * has no state, so one shared instance serves all callers.
 */
public final class LivePermissionCancelListener implements OnCancelListener {
  public static final LivePermissionCancelListener INSTANCE;

  static {
    INSTANCE = new LivePermissionCancelListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
