package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Pause action with no behaviour. One shared INSTANCE suffices.
 */
public final class EmptyPauseAction implements OnPauseListener {
  public static final EmptyPauseAction INSTANCE;

  static {
    INSTANCE = new EmptyPauseAction();
  }

  @Override  // com.downloader.OnPauseListener
  public final void onPause() {
  }
}
