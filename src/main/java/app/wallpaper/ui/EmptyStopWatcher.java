package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Watcher that ignores stop. Being stateless, it keeps a single INSTANCE.
 */
public final class EmptyStopWatcher implements OnCancelListener {
  public static final EmptyStopWatcher INSTANCE;

  static {
    INSTANCE = new EmptyStopWatcher();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
