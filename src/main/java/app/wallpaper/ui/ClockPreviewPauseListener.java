package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the clock preview screen's download. It does nothing and has no state, so
 * one shared instance serves all callers.
 */
public final class ClockPreviewPauseListener implements OnPauseListener {
  public static final ClockPreviewPauseListener INSTANCE;

  static {
    INSTANCE = new ClockPreviewPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
