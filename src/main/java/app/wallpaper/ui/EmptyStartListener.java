package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Stateless no-op, so one shared INSTANCE serves every caller.
 */
public final class EmptyStartListener implements OnStartOrResumeListener {
  public static final EmptyStartListener INSTANCE;

  static {
    INSTANCE = new EmptyStartListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
