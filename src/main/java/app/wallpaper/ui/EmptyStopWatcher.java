package app.wallpaper.ui;

/**
 * Watcher that ignores stop. Being stateless, it keeps a single INSTANCE.
 */
public final class EmptyStopWatcher implements f.d.b {
  public static final EmptyStopWatcher INSTANCE;

  static {
    INSTANCE = new EmptyStopWatcher();
  }

  @Override  // f.d.b
  public final void a() {
  }
}
