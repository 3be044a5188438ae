package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Listener for pause of the 4D preview screen's download. It does nothing and has no state, so one
 * shared instance serves all callers.
 */
public final class Wallpaper4DPreviewPauseListener implements OnPauseListener {
  public static final Wallpaper4DPreviewPauseListener INSTANCE;

  static {
    INSTANCE = new Wallpaper4DPreviewPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
