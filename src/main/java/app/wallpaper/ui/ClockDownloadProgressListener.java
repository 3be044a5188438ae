/*
 * Updates the clock preview screen while a download runs. It sets a size label with the current
 * and total bytes, formatted by the screen, and sets the progress bar to the whole percentage
 * done.
 */
package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClockDownloadProgressListener implements OnProgressListener {
  public final WallpaperClockPreviewActivity activity;

  public ClockDownloadProgressListener(WallpaperClockPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // com.downloader.OnProgressListener
  public final void onProgress(Progress progress) {
    TextView tv_download_size = (TextView)this.activity.findViewCached(R.id.tv_download_size);
    Intrinsics.checkNotNullExpressionValue(tv_download_size, "tv_download_size");
    // Both byte counts go through the same formatter and are joined by " / ".
    tv_download_size.setText(WallpaperClockPreviewActivity.formatSize(this.activity, progress.currentBytes) + " / " + WallpaperClockPreviewActivity.formatSize(this.activity, progress.totalBytes));
    // Multiplying before dividing keeps precision. Integer division truncates: currentBytes=512
    // with totalBytes=2048 gives 25, and currentBytes=2047 gives 99.
    long percent = progress.currentBytes * 100 / progress.totalBytes;
    ProgressBar progressBar = (ProgressBar)this.activity.findViewCached(R.id.progressbar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
    // While currentBytes does not exceed totalBytes the percent stays between 0 and 100, so the
    // int cast loses nothing.
    progressBar.setProgress(((int)percent));
  }
}
