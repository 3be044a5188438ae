package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the clock download started once permission is granted. It does nothing and
 * has no state, so one shared instance serves all callers.
 */
public final class ClockPermissionPauseListener implements OnPauseListener {
  public static final ClockPermissionPauseListener INSTANCE;

  static {
    INSTANCE = new ClockPermissionPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
