/*
 * Runs after a permission request on the 4K wallpaper preview screen, and id chooses the branch.
 * Branch 0 calls showPreview when FileUtils.hasMatchingFile finds the activity's file name in the
 * 4K directory. Otherwise it loads a native ad and downloads the activity's wallpaper URL into
 * that directory under the same name, keeping the download id on the activity. Branch 1 shows a
 * long toast and finishes the activity. Both branches cast host to Wallpaper4KActivityHost.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.ads.nativetemplates.TemplateView;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.ads.AdManager;
import app.ads.CommonUtils;
import app.ads.FileUtils;
import app.state.AppState;
import app.wallpaper.ui.Wallpaper4KDownloadCallback;
import app.wallpaper.ui.Wallpaper4KDownloadProgressListener;
import app.wallpaper.ui.Wallpaper4KPermissionCancelListener;
import app.wallpaper.ui.Wallpaper4KPermissionPauseListener;
import app.wallpaper.ui.Wallpaper4KPermissionStartOrResumeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the permission result: id 0 downloads or shows the 4K wallpaper,
 * id 1 tells the user the permission is missing and closes the screen.
 */
public final class Wallpaper4KPermissionAction extends Lambda<Unit> implements Function1<String[], Unit> {

    /**
     * Value 0 runs the preview-or-download path and 1 runs the toast path; any other value makes
     * invoke throw a NullPointerException.
     */
    public final int id;

    public final Object host;

    public Wallpaper4KPermissionAction(int id, Object host) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.id = id;
        this.host = host;
    }

    @Override
    public final Unit invoke(String[] permissions) {
        if (id == 0) {
            // Throws a NullPointerException for a null array; nothing else reads the permission
            // array.
            Intrinsics.checkNotNullParameter(permissions, "it");
            Wallpaper4KPreviewActivity activity = ((Wallpaper4KActivityHost) this.host).activity;
            // The check and the download below use the same file name and the same 4K directory.
            if (FileUtils.hasMatchingFile(activity.fileName, AppState.getM4KWallpaperDirectory())) {
                activity.showPreview();
            } else {
                AdManager adManager = MyApplication.appService;
                // Without an ad manager the ad is skipped, but the download still goes ahead.
                if (adManager != null) {
                    TemplateView nativeAdView = (TemplateView) activity.findCachedView(R.id.my_template);
                    RelativeLayout loadingLayout = (RelativeLayout) activity.findCachedView(R.id.rrNativeLoading);
                    adManager.loadNativeAd(nativeAdView, loadingLayout);
                }

                CommonUtils.initialize(activity);
                PRDownloaderConfig.Builder config = new PRDownloaderConfig.Builder();
                config.databaseEnabled = true;
                // The downloader is set up before the request is built, with its database option
                // turned on.
                CommonUtils.initializeWithConfig(activity, config.build());

                DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(
                        activity.wallpaperUrl,
                        AppState.getM4KWallpaperDirectory(),
                        activity.fileName
                );

                DownloadRequest downloadRequest = new DownloadRequest(requestBuilder);
                // Start, pause and cancel go to shared singleton listeners; only progress and
                // completion are tied to this activity.
                downloadRequest.onStartOrResumeListener = Wallpaper4KPermissionStartOrResumeListener.INSTANCE;
                downloadRequest.onPauseListener = Wallpaper4KPermissionPauseListener.INSTANCE;
                downloadRequest.onCancelListener = Wallpaper4KPermissionCancelListener.INSTANCE;
                downloadRequest.onProgressListener = new Wallpaper4KDownloadProgressListener(activity);
                // The id returned by start is stored on the activity, and the completion callback
                // is built with the same activity.
                activity.downloadId = downloadRequest.start(new Wallpaper4KDownloadCallback(activity));
            }

        } else if (id == 1) {
            Intrinsics.checkNotNullParameter(permissions, "it");

            // The activity finishes right after, so the user
            // cannot stay on the screen without the permission.
            Toast.makeText(
                    ((Wallpaper4KActivityHost) this.host).activity.getBaseContext(),
                    "You should grand permissions to download wallpaper",
                    Toast.LENGTH_LONG
            ).show();
            ((Wallpaper4KActivityHost) this.host).activity.finish();
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

}
