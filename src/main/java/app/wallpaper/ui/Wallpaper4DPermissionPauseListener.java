package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the 4D download started once permission is granted. It does nothing and has
 * no state, so one shared instance serves all callers.
 */
public final class Wallpaper4DPermissionPauseListener implements OnPauseListener {
  public static final Wallpaper4DPermissionPauseListener INSTANCE;

  static {
    INSTANCE = new Wallpaper4DPermissionPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
