package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the 4D preview screen's download. It does nothing and has no state, so one
 * shared instance serves all callers.
 */
public final class Wallpaper4DPreviewCancelListener implements OnCancelListener {
  public static final Wallpaper4DPreviewCancelListener INSTANCE;

  static {
    INSTANCE = new Wallpaper4DPreviewCancelListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
