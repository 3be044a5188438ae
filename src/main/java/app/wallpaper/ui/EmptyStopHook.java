package app.wallpaper.ui;

/**
 * No-op stop hook. Having no state, it shares one INSTANCE.
 */
public final class EmptyStopHook implements f.d.b {
  public static final EmptyStopHook INSTANCE;

  static {
    INSTANCE = new EmptyStopHook();
  }

  @Override  // f.d.b
  public final void a() {
  }
}
