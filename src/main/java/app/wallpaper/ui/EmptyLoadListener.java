package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Empty load callback. It is stateless, so one INSTANCE is enough.
 */
public final class EmptyLoadListener implements OnStartOrResumeListener {
  public static final EmptyLoadListener INSTANCE;

  static {
    INSTANCE = new EmptyLoadListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
