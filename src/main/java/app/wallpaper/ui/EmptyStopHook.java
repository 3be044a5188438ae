package app.wallpaper.ui;

import com.downloader.OnCancelListener;

/**
 * No-op stop hook. Having no state, it shares one INSTANCE.
 */
public final class EmptyStopHook implements OnCancelListener {
  public static final EmptyStopHook INSTANCE;

  static {
    INSTANCE = new EmptyStopHook();
  }

  @Override  // com.downloader.OnCancelListener
  public final void onCancel() {
  }
}
