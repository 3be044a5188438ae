/*
 * Shows the download progress of a 4K wallpaper on Wallpaper4KPreviewActivity. Each progress event
 * writes the current and total sizes, formatted by the activity, into tv_download_size and sets
 * the progress bar to the whole percentage done.
 */
package app.wallpaper.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Wallpaper4KDownloadProgressListener implements OnProgressListener {
    public final Wallpaper4KPreviewActivity activity;

    public Wallpaper4KDownloadProgressListener(Wallpaper4KPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(Progress progress) {
        TextView tv_download_size = (TextView)activity.findCachedView(R.id.tv_download_size);
        Intrinsics.checkNotNullExpressionValue(tv_download_size, "tv_download_size");
        tv_download_size.setText(Wallpaper4KPreviewActivity.formatBytes(activity, progress.currentBytes)
                                + " / " + Wallpaper4KPreviewActivity.formatBytes(activity, progress.totalBytes));
        // Multiplies before dividing so integer division still yields a percentage. For example,
        // currentBytes = 512 and totalBytes = 2048 gives 51200 / 2048 = 25.
        long percent = (progress.currentBytes*100)/progress.totalBytes;
        ProgressBar progressbar = (ProgressBar)activity.findCachedView(R.id.progressbar);
        Intrinsics.checkNotNullExpressionValue(progressbar, "progressbar");
        // While currentBytes stays within totalBytes the percentage is 0 to 100, so the int cast
        // keeps it unchanged. Integer division has already dropped the fraction, so 1023 of 2048
        // bytes shows 49.
        progressbar.setProgress((int)percent);
    }
}
