package app.wallpaper.ui;

/**
 * Pause action with no behaviour. One shared INSTANCE suffices.
 */
public final class EmptyPauseAction implements f.d.d {
  public static final EmptyPauseAction INSTANCE;

  static {
    INSTANCE = new EmptyPauseAction();
  }

  @Override  // f.d.d
  public final void onPause() {
  }
}
