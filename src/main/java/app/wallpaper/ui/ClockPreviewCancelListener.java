package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Listener for cancel of the clock preview screen's download. It does nothing and has no state, so
 * one shared instance serves all callers.
 */
public final class ClockPreviewCancelListener implements OnCancelListener {
  public static final ClockPreviewCancelListener INSTANCE;

  static {
    INSTANCE = new ClockPreviewCancelListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
