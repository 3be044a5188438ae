package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the live preview screen's download. It does nothing and has no state, so
 * one shared instance serves all callers.
 */
public final class LivePreviewCancelListener implements OnCancelListener {
  public static final LivePreviewCancelListener INSTANCE;

  static {
    INSTANCE = new LivePreviewCancelListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
