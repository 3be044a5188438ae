package app.wallpaper.ui;

/**
 * Empty stop callback with no state, so a single INSTANCE suffices.
 */
public final class EmptyStopListener implements f.d.b {
  public static final EmptyStopListener INSTANCE;

  static {
    INSTANCE = new EmptyStopListener();
  }

  @Override  // f.d.b
  public final void a() {
  }
}
