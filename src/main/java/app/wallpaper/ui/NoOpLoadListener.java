package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Stateless listener that does nothing. Share the single instance instead of constructing new
 * ones.
 */
public final class NoOpLoadListener implements OnCancelListener {
    public static final NoOpLoadListener instance;

    @Override
    public final void onCancel() {
    }

    static {
        instance = new NoOpLoadListener();
    }
}
