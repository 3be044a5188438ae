package app.wallpaper.ui;

/**
 * Resume callback that does nothing. Its single INSTANCE is shared.
 */
public final class EmptyResumeListener implements f.d.f_2 {
  public static final EmptyResumeListener INSTANCE;

  static {
    INSTANCE = new EmptyResumeListener();
  }

  @Override  // f.d.f_2
  public final void a() {
  }
}
