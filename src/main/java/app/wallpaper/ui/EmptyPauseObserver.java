package app.wallpaper.ui;

/**
 * Observer that ignores pause. Stateless, so its INSTANCE is reused.
 */
public final class EmptyPauseObserver implements f.d.d {
  public static final EmptyPauseObserver INSTANCE;

  static {
    INSTANCE = new EmptyPauseObserver();
  }

  @Override  // f.d.d
  public final void onPause() {
  }
}
