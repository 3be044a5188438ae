package app.wallpaper.ui;

/**
 * Stop action that does nothing. A single shared INSTANCE serves all callers.
 */
public final class EmptyStopAction implements f.d.b {
  public static final EmptyStopAction INSTANCE;

  static {
    INSTANCE = new EmptyStopAction();
  }

  @Override  // f.d.b
  public final void a() {
  }
}
