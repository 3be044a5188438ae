package app.wallpaper.ui;

import com.downloader.OnPauseListener;

/**
 * Stateless listener that ignores pause events. Share the single instance instead of constructing
 * new ones.
 */
public final class NoOpPauseListener implements OnPauseListener {
    public static final NoOpPauseListener instance;

    @Override
    public final void onPause() {
    }

    static {
        instance = new NoOpPauseListener();
    }
}
