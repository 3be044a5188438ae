package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Ignores stop events. With no state, one INSTANCE is shared.
 */
public final class EmptyStopObserver implements OnCancelListener {
  public static final EmptyStopObserver INSTANCE;

  static {
    INSTANCE = new EmptyStopObserver();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
