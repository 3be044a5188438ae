package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the live download's size text and progress bar on each progress event.
 */
public final class LiveDownloadProgressListener implements f.d.e {
  public final WallpaperLivePreviewActivity activity;

  public LiveDownloadProgressListener(WallpaperLivePreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // f.d.e
  public final void a(f.d.h progress) {
    TextView textView = (TextView)this.activity.findCachedView(R.id.tv_download_size);
    Intrinsics.checkNotNullExpressionValue(textView, "tv_download_size");
    textView.setText(this.activity.formatFileSize(progress.b) + " / " + this.activity.formatFileSize(progress.c));
    // Integer math truncates. b=300, c=900 gives 33, and multiplying by 100 first avoids a
    // constant 0.
    long percent = progress.b * 100 / progress.c;
    ProgressBar progressBar = (ProgressBar)this.activity.findCachedView(R.id.progressbar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar");
    progressBar.setProgress(((int)percent));
  }
}
