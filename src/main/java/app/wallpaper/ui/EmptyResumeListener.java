package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Resume callback that does nothing. Its single INSTANCE is shared.
 */
public final class EmptyResumeListener implements OnStartOrResumeListener {
  public static final EmptyResumeListener INSTANCE;

  static {
    INSTANCE = new EmptyResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
