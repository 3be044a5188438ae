package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the 4D download's size text and progressbar1 on each progress event.
 */
public final class FourDDownloadProgressListener implements f.d.e {
  public final Wallpaper4DPreviewActivity activity;

  public FourDDownloadProgressListener(Wallpaper4DPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // f.d.e
  public final void a(f.d.h progress) {
    TextView textView = (TextView)this.activity.getCachedView(R.id.tv_download_size);
    Intrinsics.checkNotNullExpressionValue(textView, "tv_download_size");
    textView.setText(Wallpaper4DPreviewActivity.formatFileSize(this.activity, progress.b) + " / " + Wallpaper4DPreviewActivity.formatFileSize(this.activity, progress.c));
    // Multiply before dividing, or any b below c yields 0. For example b=1024, c=4096 gives 25,
    // truncated toward zero.
    long percent = progress.b * 100 / progress.c;
    ProgressBar progressBar = (ProgressBar)this.activity.getCachedView(R.id.progressbar1);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressbar1");
    progressBar.setProgress(((int)percent));
  }
}
