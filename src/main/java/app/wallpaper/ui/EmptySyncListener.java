package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Sync callback with no effect. Its INSTANCE is shared.
 */
public final class EmptySyncListener implements OnStartOrResumeListener {
  public static final EmptySyncListener INSTANCE;

  static {
    INSTANCE = new EmptySyncListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
