package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Stop action that does nothing. A single shared INSTANCE serves all callers.
 */
public final class EmptyStopAction implements OnCancelListener {
  public static final EmptyStopAction INSTANCE;

  static {
    INSTANCE = new EmptyStopAction();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
