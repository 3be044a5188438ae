package app.wallpaper.ui;

/**
 * Empty load callback. It is stateless, so one INSTANCE is enough.
 */
public final class EmptyLoadListener implements f.d.f_2 {
  public static final EmptyLoadListener INSTANCE;

  static {
    INSTANCE = new EmptyLoadListener();
  }

  @Override  // f.d.f_2
  public final void a() {
  }
}
