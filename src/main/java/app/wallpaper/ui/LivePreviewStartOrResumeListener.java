package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the live preview screen's download. It does nothing and has no
 * state, so one shared instance serves all callers.
 */
public final class LivePreviewStartOrResumeListener implements OnStartOrResumeListener {
  public static final LivePreviewStartOrResumeListener INSTANCE;

  static {
    INSTANCE = new LivePreviewStartOrResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
