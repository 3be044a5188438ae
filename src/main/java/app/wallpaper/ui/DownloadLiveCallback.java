/*
 * Reports the outcome of a live wallpaper download in the tv_message view of
 * WallpaperLivePreviewActivity. On success it also asks that activity to show its preview.
 */
package app.wallpaper.ui;

import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadLiveCallback implements OnDownloadListener {
    public final WallpaperLivePreviewActivity activity;

    public DownloadLiveCallback(WallpaperLivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete() {
        TextView tv_message = (TextView)activity.findCachedView(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
        tv_message.setText("Wallpaper downloaded successfully");
        // showPreview is reached only from the completion callback, never from onError.
        activity.showPreview();
    }

    @Override
    public void onError(Error error) {
        TextView tv_message = (TextView)activity.findCachedView(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
        tv_message.setText("Error while downloading wallpaper,\nPlease Try Again");
    }
}
