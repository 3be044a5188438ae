package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Pause callback that does nothing. Being stateless, one INSTANCE is shared.
 */
public final class EmptyPauseListener implements OnPauseListener {
  public static final EmptyPauseListener INSTANCE;

  static {
    INSTANCE = new EmptyPauseListener();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
