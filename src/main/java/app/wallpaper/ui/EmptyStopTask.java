package app.wallpaper.ui;

/**
 * Stop task with an empty body. Its one INSTANCE is shared.
 */
public final class EmptyStopTask implements f.d.b {
  public static final EmptyStopTask INSTANCE;

  static {
    INSTANCE = new EmptyStopTask();
  }

  @Override  // f.d.b
  public final void a() {
  }
}
