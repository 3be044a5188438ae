package app.wallpaper.ui;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Ignores both download outcomes, error and completion alike.
 */
public final class EmptyDownloadListener implements OnDownloadListener {
  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
  }
}
