package app.wallpaper.ui;

/**
 * Stateless listener that does nothing. Share the single instance instead of constructing new
 * ones.
 */
public final class NoOpLoadListener implements f.d.b {
    public static final NoOpLoadListener instance;

    @Override
    public final void a() {
    }

    static {
        instance = new NoOpLoadListener();
    }
}
