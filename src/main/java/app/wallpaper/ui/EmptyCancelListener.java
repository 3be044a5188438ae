package app.wallpaper.ui;

/**
 * Empty cancel callback. It is stateless, so one INSTANCE serves everyone.
 */
public final class EmptyCancelListener implements f.d.f_2 {
  public static final EmptyCancelListener INSTANCE;

  static {
    INSTANCE = new EmptyCancelListener();
  }

  @Override  // f.d.f_2
  public final void a() {
  }
}
