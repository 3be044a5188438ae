/*
 * Handles the end of a 4D wallpaper archive download for Wallpaper4DPreviewActivity. On completion
 * it reports the download in tv_message and extracts the archive into a folder named after the
 * selected group's id. The activity continues only if extraction succeeds. On error it asks the
 * user to try again.
 */
package app.wallpaper.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;

import app.ads.CommonUtils;
import app.model.WallpaperGroup;
import app.state.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class Download4DCallback implements OnDownloadListener {
    public final Wallpaper4DPreviewActivity activity;
    public final String fileName;

    public Download4DCallback(Wallpaper4DPreviewActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        TextView tv_message = (TextView)activity.getCachedView(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
        tv_message.setText("Wallpaper downloaded successfully");
        // Paths are built by plain concatenation, which adds no separator. With a directory of
        // "dir/", a fileName of "a" and group id 7, the archive is "dir/a" and it unpacks into
        // "dir/7".
        String filePath = AppState.getM4DWallpaperDirectory() + fileName;
        WallpaperGroup group = AppState.selectedGroup;
        // Extraction needs a selected group; a null AppState.selectedGroup fails this check.
        Intrinsics.checkNotNull(group);
        String extractPath = AppState.getM4DWallpaperDirectory() + group.getId();
        CommonUtils.extractArchive(filePath, extractPath, new CommonUtils.ExtractCallback() {
            @Override
            public final void onResult(boolean success) {
                if (success) {
                    // The activity is told to go on only after the archive has been unpacked
                    // successfully.
                    activity.onWallpaperDownloaded();
                } else {
                    Toast.makeText(activity, "Failed to download wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onError(Error error) {
        TextView tv_message = (TextView)activity.getCachedView(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(tv_message, "tv_message");
        tv_message.setText("Error while downloading wallpaper,\nPlease Try Again");
    }
}
