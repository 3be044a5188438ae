package app.wallpaper.ui;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Accepts download results and does nothing with either one.
 */
public final class EmptyDownloadCallback implements OnDownloadListener {
  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
  }
}
