package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Empty pause hook. It is stateless, so the single INSTANCE is reused.
 */
public final class EmptyPauseHook implements OnPauseListener {
  public static final EmptyPauseHook INSTANCE;

  static {
    INSTANCE = new EmptyPauseHook();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
