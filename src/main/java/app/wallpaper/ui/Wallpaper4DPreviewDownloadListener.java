package app.wallpaper.ui;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Listener for the result of the 4D preview screen's download. It ignores both outcomes, error and
 * completion alike.
 */
public final class Wallpaper4DPreviewDownloadListener implements OnDownloadListener {
  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
  }
}
