package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the live download started once permission is granted. It does nothing and
 * has no state, so one shared instance serves all callers.
 */
public final class LivePermissionPauseListener implements OnPauseListener {
  public static final LivePermissionPauseListener INSTANCE;

  static {
    INSTANCE = new LivePermissionPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
