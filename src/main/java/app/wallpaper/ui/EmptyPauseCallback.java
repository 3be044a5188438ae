package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * No-op pause callback. With no state, one INSTANCE suffices.
 */
public final class EmptyPauseCallback implements OnPauseListener {
  public static final EmptyPauseCallback INSTANCE;

  static {
    INSTANCE = new EmptyPauseCallback();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
