package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Stop task with an empty body. Its one INSTANCE is shared.
 */
public final class EmptyStopTask implements OnCancelListener {
  public static final EmptyStopTask INSTANCE;

  static {
    INSTANCE = new EmptyStopTask();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
