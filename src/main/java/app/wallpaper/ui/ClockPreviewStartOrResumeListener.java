package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the clock preview screen's download. It does nothing and has no
 * state, so one shared instance serves all callers.
 */
public final class ClockPreviewStartOrResumeListener implements OnStartOrResumeListener {
  public static final ClockPreviewStartOrResumeListener INSTANCE;

  static {
    INSTANCE = new ClockPreviewStartOrResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
