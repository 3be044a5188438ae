package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Stateless callback that ignores its event. Share the single instance instead of constructing new
 * ones.
 */
public final class NoOpCallback implements OnStartOrResumeListener {
    public static final NoOpCallback instance;

    @Override
    public final void onStartOrResume() {
    }

    static {
        instance = new NoOpCallback();
    }
}
