/*
 * Updates the live preview screen while a download runs. It sets a size label from the screen's
 * instance formatter and sets the progress bar to the whole percentage done.
 */
package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDownloadProgressListener implements OnProgressListener {
  public final WallpaperLivePreviewActivity activity;

  public LiveDownloadProgressListener(WallpaperLivePreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // com.downloader.OnProgressListener
  public final void onProgress(Progress progress) {
    TextView tv_download_size = (TextView)this.activity.findCachedView(R.id.tv_download_size);
    Intrinsics.checkNotNullExpressionValue(tv_download_size, "tv_download_size");
    // Both byte counts are formatted the same way and joined by " / ".
    tv_download_size.setText(this.activity.formatFileSize(progress.currentBytes) + " / " + this.activity.formatFileSize(progress.totalBytes));
    // Integer math truncates. currentBytes=300, totalBytes=900 gives 33, and multiplying by 100
    // first avoids a constant 0.
    long percent = progress.currentBytes * 100 / progress.totalBytes;
    ProgressBar progressBar = (ProgressBar)this.activity.findCachedView(R.id.progressbar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
    // The percent stays within 0 to 100 while currentBytes does not exceed totalBytes, so the int
    // cast keeps its value.
    progressBar.setProgress(((int)percent));
  }
}
