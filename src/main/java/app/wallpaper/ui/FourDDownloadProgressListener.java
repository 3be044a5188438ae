/*
 * Updates the 4D preview screen while a download runs. It sets a size label with the current and
 * total bytes, formatted by the screen's static formatter, and sets the progress bar to the whole
 * percentage done.
 */
package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FourDDownloadProgressListener implements OnProgressListener {
  public final Wallpaper4DPreviewActivity activity;

  public FourDDownloadProgressListener(Wallpaper4DPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // com.downloader.OnProgressListener
  public final void onProgress(Progress progress) {
    TextView tv_download_size = (TextView)this.activity.getCachedView(R.id.tv_download_size);
    Intrinsics.checkNotNullExpressionValue(tv_download_size, "tv_download_size");
    // Both byte counts use the same formatter and are joined by " / ".
    tv_download_size.setText(Wallpaper4DPreviewActivity.formatFileSize(this.activity, progress.currentBytes) + " / " + Wallpaper4DPreviewActivity.formatFileSize(this.activity, progress.totalBytes));
    // Multiply before dividing, or any currentBytes below totalBytes yields 0. For example
    // currentBytes=1024, totalBytes=4096 gives 25, truncated toward zero.
    long percent = progress.currentBytes * 100 / progress.totalBytes;
    ProgressBar progressBar = (ProgressBar)this.activity.getCachedView(R.id.progressbar1);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar1");
    // While currentBytes does not exceed totalBytes the percent stays within 0 to 100, so the int
    // cast keeps its value.
    progressBar.setProgress(((int)percent));
  }
}
