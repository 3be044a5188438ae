package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the 4D download started once permission is granted. It does nothing and
 * has no state, so one shared instance serves all callers.
 */
public final class Wallpaper4DPermissionCancelListener implements OnCancelListener {
  public static final Wallpaper4DPermissionCancelListener INSTANCE;

  static {
    INSTANCE = new Wallpaper4DPermissionCancelListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
