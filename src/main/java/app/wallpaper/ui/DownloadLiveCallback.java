package app.wallpaper.ui;

import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;

import f.d.a;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for a live wallpaper download. Success updates the status text and opens the preview.
 * Failure only updates the text, so the user has to retry.
 */
public final class DownloadLiveCallback implements f.d.c {
    public final WallpaperLivePreviewActivity activity;

    public DownloadLiveCallback(WallpaperLivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        TextView tv_message = (TextView)activity.findCachedView(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
        tv_message.setText("Wallpaper downloaded successfully");
        activity.showPreview();
    }

    @Override
    public void b(a error) {
        TextView tv_message = (TextView)activity.findCachedView(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
        tv_message.setText("Error while downloading wallpaper,\nPlease Try Again");
    }
}
