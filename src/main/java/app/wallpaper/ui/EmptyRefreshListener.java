package app.wallpaper.ui;

/**
 * Does nothing when called. It has no state, so the INSTANCE is shared.
 */
public final class EmptyRefreshListener implements f.d.f_2 {
  public static final EmptyRefreshListener INSTANCE;

  static {
    INSTANCE = new EmptyRefreshListener();
  }

  @Override  // f.d.f_2
  public final void a() {
  }
}
