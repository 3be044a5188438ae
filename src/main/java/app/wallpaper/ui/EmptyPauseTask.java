package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Pause task that does nothing. The single INSTANCE is reused.
 */
public final class EmptyPauseTask implements OnPauseListener {
  public static final EmptyPauseTask INSTANCE;

  static {
    INSTANCE = new EmptyPauseTask();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
