package app.wallpaper.ui;

/**
 * Empty pause hook. It is stateless, so the single INSTANCE is reused.
 */
public final class EmptyPauseHook implements f.d.d {
  public static final EmptyPauseHook INSTANCE;

  static {
    INSTANCE = new EmptyPauseHook();
  }

  @Override  // f.d.d
  public final void onPause() {
  }
}
