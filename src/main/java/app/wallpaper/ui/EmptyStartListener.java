package app.wallpaper.ui;

/**
 * Stateless no-op, so one shared INSTANCE serves every caller.
 */
public final class EmptyStartListener implements f.d.f_2 {
  public static final EmptyStartListener INSTANCE;

  static {
    INSTANCE = new EmptyStartListener();
  }

  @Override  // f.d.f_2
  public final void a() {
  }
}
