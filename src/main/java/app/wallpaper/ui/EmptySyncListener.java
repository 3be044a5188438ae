package app.wallpaper.ui;

/**
 * Sync callback with no effect. Its INSTANCE is shared.
 */
public final class EmptySyncListener implements f.d.f_2 {
  public static final EmptySyncListener INSTANCE;

  static {
    INSTANCE = new EmptySyncListener();
  }

  @Override  // f.d.f_2
  public final void a() {
  }
}
