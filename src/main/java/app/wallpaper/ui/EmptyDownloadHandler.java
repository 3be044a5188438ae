package app.wallpaper.ui;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Both error and completion callbacks are deliberately empty.
 */
public final class EmptyDownloadHandler implements OnDownloadListener {
  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
  }
}
