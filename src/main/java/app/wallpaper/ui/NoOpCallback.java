package app.wallpaper.ui;

/**
 * Stateless callback that ignores its event. Share the single instance instead of constructing new
 * ones.
 */
public final class NoOpCallback implements f.d.f_2 {
    public static final NoOpCallback instance;

    @Override
    public final void a() {
    }

    static {
        instance = new NoOpCallback();
    }
}
