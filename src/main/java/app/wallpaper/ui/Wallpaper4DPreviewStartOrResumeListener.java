package app.wallpaper.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * Listener for start or resume of the 4D preview screen's download. It does nothing and has no
 * state, so one shared instance serves all callers.
 */
public final class Wallpaper4DPreviewStartOrResumeListener implements OnStartOrResumeListener {
  public static final Wallpaper4DPreviewStartOrResumeListener INSTANCE;

  static {
    INSTANCE = new Wallpaper4DPreviewStartOrResumeListener();
  }

  @Override  // com.downloader.OnStartOrResumeListener
  public final void onStartOrResume() {
  }
}
