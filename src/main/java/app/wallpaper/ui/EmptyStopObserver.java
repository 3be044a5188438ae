package app.wallpaper.ui;

/**
 * Ignores stop events. With no state, one INSTANCE is shared.
 */
public final class EmptyStopObserver implements f.d.b {
  public static final EmptyStopObserver INSTANCE;

  static {
    INSTANCE = new EmptyStopObserver();
  }

  @Override  // f.d.b
  public final void a() {
  }
}
