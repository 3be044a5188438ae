package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Empty cancel callback. It is stateless, so one INSTANCE serves everyone.
 */
public final class EmptyCancelListener implements OnStartOrResumeListener {
  public static final EmptyCancelListener INSTANCE;

  static {
    INSTANCE = new EmptyCancelListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
