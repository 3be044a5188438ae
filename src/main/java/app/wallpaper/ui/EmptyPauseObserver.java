package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Observer that ignores pause. Stateless, so its INSTANCE is reused.
 */
public final class EmptyPauseObserver implements OnPauseListener {
  public static final EmptyPauseObserver INSTANCE;

  static {
    INSTANCE = new EmptyPauseObserver();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
