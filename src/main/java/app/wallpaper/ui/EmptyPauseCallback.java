package app.wallpaper.ui;

/**
 * No-op pause callback. With no state, one INSTANCE suffices.
 */
public final class EmptyPauseCallback implements f.d.d {
  public static final EmptyPauseCallback INSTANCE;

  static {
    INSTANCE = new EmptyPauseCallback();
  }

  @Override  // f.d.d
  public final void onPause() {
  }
}
