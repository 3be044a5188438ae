package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the live preview screen's download. It does nothing and has no state, so
 * one shared instance serves all callers.
 */
public final class LivePreviewPauseListener implements OnPauseListener {
  public static final LivePreviewPauseListener INSTANCE;

  static {
    INSTANCE = new LivePreviewPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
