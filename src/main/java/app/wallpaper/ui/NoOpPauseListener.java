package app.wallpaper.ui;

/**
 * Stateless listener that ignores pause events. Share the single instance instead of constructing
 * new ones.
 */
public final class NoOpPauseListener implements f.d.d {
    public static final NoOpPauseListener instance;

    @Override
    public final void onPause() {
    }

    static {
        instance = new NoOpPauseListener();
    }
}
