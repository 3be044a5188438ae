/*
 * Reacts to a clock wallpaper download by writing an error or success message on the preview
 * screen. On success it also unpacks the downloaded archive and lays out the preview once the
 * unpacking reports back. The archive path and the target folder are both built by appending to
 * the clock directory, which ends with a slash, so the file name and the group id need no
 * separator.
 */
package app.wallpaper.ui;

import android.widget.TextView;
import android.widget.Toast;

import app.ads.CommonUtils;
import app.state.AppState;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class ClockDownloadCallback implements OnDownloadListener {
  public final WallpaperClockPreviewActivity activity;

  public ClockDownloadCallback(WallpaperClockPreviewActivity activity) {
    this.activity = activity;
  }

  @Override  // com.downloader.OnDownloadListener
  public void onError(Error error) {
    TextView tv_message = (TextView)this.activity.findViewCached(R.id.tv_message);
    Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
    // After an error nothing else runs: no extraction is started and no preview is laid out.
    tv_message.setText("Error while downloading wallpaper,\nPlease Try Again");
  }

  @Override  // com.downloader.OnDownloadListener
  public void onDownloadComplete() {
    TextView tv_message = (TextView)this.activity.findViewCached(R.id.tv_message);
    Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
    tv_message.setText("Wallpaper downloaded successfully");
    // Unpack the downloaded archive into the selected group's folder.
    CommonUtils.extractArchive(AppState.getClockWallpaperDirectory() + this.activity.fileName, AppState.getClockWallpaperDirectory() + AppState.selectedGroup.getId(), new CommonUtils.ExtractCallback() {
      @Override  // app.ads.CommonUtils$ExtractCallback
      public final void onResult(boolean success) {
        // The preview is laid out only after extraction succeeds.
        if(success) {
          ClockDownloadCallback.this.activity.layoutPreview();
        }
        else {
          Toast.makeText(ClockDownloadCallback.this.activity, "Failed to download wallpaper", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
