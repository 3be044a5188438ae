package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the clock download's size text and progress bar on each progress event.
 */
public final class ClockDownloadProgressListener implements f.d.e {
  public final WallpaperClockPreviewActivity activity;

  public ClockDownloadProgressListener(WallpaperClockPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // f.d.e
  public final void a(f.d.h progress) {
    TextView textView = (TextView)this.activity.findViewCached(R.id.tv_download_size);
    Intrinsics.checkNotNullExpressionValue(textView, "tv_download_size");
    textView.setText(WallpaperClockPreviewActivity.formatSize(this.activity, progress.b) + " / " + WallpaperClockPreviewActivity.formatSize(this.activity, progress.c));
    // Multiplying before dividing keeps precision. Integer division truncates: b=512 with c=2048
    // gives 25, and b=2047 gives 99.
    long percent = progress.b * 100 / progress.c;
    ProgressBar progressBar = (ProgressBar)this.activity.findViewCached(R.id.progressbar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
    progressBar.setProgress(((int)percent));
  }
}
