package app.wallpaper.ui;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Listener for the result of the live preview screen's download. It ignores both outcomes, error
 * and completion alike.
 */
public final class LivePreviewDownloadListener implements OnDownloadListener {
  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
  }
}
