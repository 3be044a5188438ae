package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows download progress on the 4K preview screen, both as a "done / total" byte label and as a
 * bar.
 */
public final class DownloadProgressListener implements f.d.e {
    public final Wallpaper4KPreviewActivity activity;

    public DownloadProgressListener(Wallpaper4KPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f.d.h progress) {
        TextView tv_download_size = (TextView)activity.findCachedView(R.id.tv_download_size);
        Intrinsics.checkNotNullExpressionValue(tv_download_size, "tv_download_size");
        tv_download_size.setText(Wallpaper4KPreviewActivity.formatBytes(activity, progress.b)
                                + " / " + Wallpaper4KPreviewActivity.formatBytes(activity, progress.c));
        // Multiplies before dividing so integer division still yields a percentage. For example, b
        // = 512 and c = 2048 gives 51200 / 2048 = 25.
        long proc = (progress.b*100)/progress.c;
        ProgressBar progressbar = (ProgressBar)activity.findCachedView(R.id.progressbar);
        Intrinsics.checkNotNullExpressionValue(progressbar, "progressbar");
        progressbar.setProgress((int)proc);
    }
}
