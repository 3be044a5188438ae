package app.wallpaper.ui;

/**
 * Pause task that does nothing. The single INSTANCE is reused.
 */
public final class EmptyPauseTask implements f.d.d {
  public static final EmptyPauseTask INSTANCE;

  static {
    INSTANCE = new EmptyPauseTask();
  }

  @Override  // f.d.d
  public final void onPause() {
  }
}
