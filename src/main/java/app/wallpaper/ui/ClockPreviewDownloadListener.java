package app.wallpaper.ui;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Listener for the result of the clock preview screen's download. It ignores both outcomes, error
 * and completion alike.
 */
public final class ClockPreviewDownloadListener implements OnDownloadListener {
  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
  }
}
