package app.wallpaper.ui;

/**
 * Pause callback that does nothing. Being stateless, one INSTANCE is shared.
 */
public final class EmptyPauseListener implements f.d.d {
  public static final EmptyPauseListener INSTANCE;

  static {
    INSTANCE = new EmptyPauseListener();
  }

  @Override  // f.d.d
  public final void onPause() {
  }
}
