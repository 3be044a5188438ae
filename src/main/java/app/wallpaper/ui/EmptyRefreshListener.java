package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Does nothing when called. It has no state, so the INSTANCE is shared.
 */
public final class EmptyRefreshListener implements OnStartOrResumeListener {
  public static final EmptyRefreshListener INSTANCE;

  static {
    INSTANCE = new EmptyRefreshListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
