/*
 * Runs after a permission request on the clock wallpaper preview screen, and id chooses the
 * branch. Branch 0 asks FileUtils.hasEnoughFiles whether the selected group's files are already in
 * the clock wallpaper directory. If they are, it lays out the preview; if not, it starts a
 * download whose progress and completion report back to the activity. Branch 1 shows a long toast
 * and finishes the activity. Both branches read the activity from host, so host must be a
 * ClockPreviewActivityHost, and branch 0 needs AppState.selectedGroup to be set.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.ads.nativetemplates.TemplateView;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.ads.AdManager;
import app.ads.CommonUtils;
import app.ads.FileUtils;
import app.model.WallpaperGroup;
import app.state.AppState;
import app.wallpaper.ui.ClockDownloadCallback;
import app.wallpaper.ui.ClockDownloadProgressListener;
import app.wallpaper.ui.ClockPermissionCancelListener;
import app.wallpaper.ui.ClockPermissionPauseListener;
import app.wallpaper.ui.ClockPermissionStartOrResumeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the permission result: id 0 downloads or shows the clock wallpaper,
 * id 1 tells the user the permission is missing and closes the screen.
 */
public final class ClockPreviewPermissionAction extends Lambda<Unit> implements Function1<String[], Unit> {

    /**
     * Value 0 runs the preview-or-download path and 1 runs the toast path; any other value makes
     * invoke throw a NullPointerException.
     */
    public final int id;

    /**
     * Held as Object and cast to ClockPreviewActivityHost in each branch, so any other type fails
     * with a ClassCastException when invoke runs.
     */
    public final Object host;

    public ClockPreviewPermissionAction(int id, Object host) {
        // Arity 1 matches the single String[] argument of invoke.
        super(1);
        this.id = id;
        this.host = host;
    }

    @Override
    public final Unit invoke(String[] permissions) {
        if(id == 0) {
            Intrinsics.checkNotNullParameter(permissions, "it");
            WallpaperClockPreviewActivity activity = ((ClockPreviewActivityHost) this.host).activity;

            WallpaperGroup wallpaperGroup = AppState.selectedGroup;
            // Throws a NullPointerException when no group is selected, before any file check or
            // download.
            Intrinsics.checkNotNull(wallpaperGroup);

            boolean hasEnoughFiles = FileUtils.hasEnoughFiles(
                    wallpaperGroup.getId(),
                    6,
                    AppState.getClockWallpaperDirectory()
            );

            if (hasEnoughFiles) {
                activity.layoutPreview();
            } else {
                AdManager adManager = MyApplication.appService;
                // Without an ad manager the ad load is skipped, but the download below still
                // starts.
                if (adManager != null) {
                    TemplateView nativeAdView = (TemplateView) activity.findViewCached(R.id.my_template);
                    RelativeLayout nativeLoadingView = (RelativeLayout) activity.findViewCached(R.id.rrNativeLoading);
                    adManager.loadNativeAd(nativeAdView, nativeLoadingView);
                }

                CommonUtils.initialize(activity);
                PRDownloaderConfig.Builder config = new PRDownloaderConfig.Builder();
                config.databaseEnabled = true;
                // The downloader is set up here, with its database option turned on, before the
                // request is built.
                CommonUtils.initializeWithConfig(activity, config.build());

                DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(
                        activity.wallpaperUrl,
                        AppState.getClockWallpaperDirectory(),
                        activity.fileName
                );

                DownloadRequest downloadRequest = new DownloadRequest(requestBuilder);
                // The start, pause and cancel listeners are shared singletons; only the progress
                // listener and the completion callback hold this activity.
                downloadRequest.onStartOrResumeListener = ClockPermissionStartOrResumeListener.INSTANCE;
                downloadRequest.onPauseListener = ClockPermissionPauseListener.INSTANCE;
                downloadRequest.onCancelListener = ClockPermissionCancelListener.INSTANCE;
                downloadRequest.onProgressListener = new ClockDownloadProgressListener(activity);
                // The id returned by start is stored on the activity, replacing whatever was
                // there.
                activity.downloadId = downloadRequest.start(new ClockDownloadCallback(activity));
            }

        } else if(id == 1) {
            Intrinsics.checkNotNullParameter(permissions, "it");
            // The activity finishes right after the message.
            Toast.makeText(
                    ((ClockPreviewActivityHost) this.host).activity.getBaseContext(),
                    "You should grand permissions to download wallpaper",
                    Toast.LENGTH_LONG
            ).show();
            ((ClockPreviewActivityHost) this.host).activity.finish();
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

}
