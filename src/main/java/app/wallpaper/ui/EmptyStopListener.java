package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * Empty stop callback with no state, so a single INSTANCE suffices.
 */
public final class EmptyStopListener implements OnCancelListener {
  public static final EmptyStopListener INSTANCE;

  static {
    INSTANCE = new EmptyStopListener();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
