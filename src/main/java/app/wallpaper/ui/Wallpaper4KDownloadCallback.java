/*
 * Reports a 4K wallpaper download's result in the preview screen's message view, and on success
 * also asks the screen to show the preview.
 */
package app.wallpaper.ui;

import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class Wallpaper4KDownloadCallback implements OnDownloadListener {
  public final Wallpaper4KPreviewActivity activity;

  public Wallpaper4KDownloadCallback(Wallpaper4KPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
    TextView tv_message = (TextView)this.activity.findCachedView(R.id.tv_message);
    Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
    // On error only the message changes, and the preview is not shown.
    tv_message.setText("Error while downloading wallpaper,\nPlease Try Again");
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
    TextView tv_message = (TextView)this.activity.findCachedView(R.id.tv_message);
    Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
    tv_message.setText("Wallpaper downloaded successfully");
    // Unlike the clock flow, no extraction step comes first: the preview is shown right after the
    // success message.
    this.activity.showPreview();
  }
}
