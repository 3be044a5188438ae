/*
 * Runs after a permission request on the 4D wallpaper preview screen, and id chooses the branch.
 * Branch 0 treats the selected group as downloaded when its wallpaperData.json exists and
 * FileUtils.hasEnoughFiles accepts the layer count read from that file; it then calls
 * onWallpaperDownloaded. Otherwise it loads a native ad, deletes .temp files from the 4D directory
 * and downloads the group's second image there. Branch 1 shows a long toast and finishes the
 * activity. Both branches cast host to Wallpaper4DActivityHost, and branch 0 needs
 * AppState.selectedGroup to be set.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.ads.nativetemplates.TemplateView;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.ads.AdManager;
import app.ads.CommonUtils;
import app.ads.FileUtils;
import app.model.ImageItem;
import app.model.WallpaperGroup;
import app.state.AppState;
import app.wallpaper.ui.Download4DCallback;
import app.wallpaper.ui.FourDDownloadProgressListener;
import app.wallpaper.ui.Wallpaper4DPermissionCancelListener;
import app.wallpaper.ui.Wallpaper4DPermissionPauseListener;
import app.wallpaper.ui.Wallpaper4DPermissionStartOrResumeListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Handles the permission result: id 0 downloads or shows the 4D wallpaper,
 * id 1 tells the user the permission is missing and closes the screen.
 */
public final class Wallpaper4DPermissionAction extends Lambda<Unit> implements Function1<String[], Unit> {

    /**
     * Value 0 runs the check-or-download path and 1 runs the toast path; any other value makes
     * invoke throw a NullPointerException.
     */
    public final int id;

    public final Object host;

    public Wallpaper4DPermissionAction(int id, Object host) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.id = id;
        this.host = host;
    }

    @Override
    public final Unit invoke(String[] permissions) {
        if(id == 0) {
            // Only this null check uses the permission array; its contents are never read.
            Intrinsics.checkNotNullParameter(permissions, "it");
            Wallpaper4DPreviewActivity activity = ((Wallpaper4DActivityHost) this.host).activity;

            String directory = AppState.getM4DWallpaperDirectory();
            WallpaperGroup selectedWallpaper = AppState.selectedGroup;
            Intrinsics.checkNotNull(selectedWallpaper);
            // The path is built by plain concatenation, so the directory string must end in a
            // separator: directory "w/" and group id 7 give "w/7/wallpaperData.json".
            String dataPath = directory + selectedWallpaper.getId() + "/wallpaperData.json";
            // A missing data file alone marks the group as not downloaded, and the JSON is then
            // never read.
            boolean downloaded = new File(dataPath).exists();
            if(downloaded) {
                int layers;
                try {
                    JSONObject wallpaperData = activity.readWallpaperData();
                    // getInt throws a JSONException when "layers" is absent or not a number; that
                    // error, and any error from readWallpaperData, leaves invoke through rethrow
                    // without reaching the download path.
                    layers = wallpaperData.getInt("layers");
                } catch (Exception e) {
                    throw rethrow(e);
                }

                WallpaperGroup wallpaperGroup = AppState.selectedGroup;
                Intrinsics.checkNotNull(wallpaperGroup);

                // Checks that every layer file is present
                downloaded = FileUtils.hasEnoughFiles(wallpaperGroup.getId(), layers, AppState.getM4DWallpaperDirectory());
            }

            if (downloaded) {
                activity.onWallpaperDownloaded();

            } else {
                AdManager adManager = MyApplication.appService;
                if (adManager != null) {
                    TemplateView nativeAdView = (TemplateView) activity.getCachedView(R.id.my_template);
                    RelativeLayout nativeLoadingView = (RelativeLayout) activity.getCachedView(R.id.rrNativeLoading);
                    adManager.loadNativeAd(nativeAdView, nativeLoadingView);
                }

                WallpaperGroup selectedGroup = AppState.selectedGroup;
                Intrinsics.checkNotNull(selectedGroup);
                // With one image or none, the branch ends after the ad load and no download
                // starts.
                if (selectedGroup.getMImages().size() > 1) {
                    selectedGroup = AppState.selectedGroup;
                    Intrinsics.checkNotNull(selectedGroup);

                    // Index 1 is the second image; its URL and file name feed the download.
                    ImageItem wallpaperImage = selectedGroup.getMImages().get(1);
                    Intrinsics.checkNotNullExpressionValue(wallpaperImage, "AppSettings.mSelectedWallpaper!!.mImages[1]");

                    String wallpaperImageUrl = wallpaperImage.getWallpaperUrl();

                    String wallpaperFileName = wallpaperImage.getMFileName();
                    File[] files = new File(AppState.getM4DWallpaperDirectory()).listFiles();
                    // listFiles returns null when the path is not a readable directory, and this
                    // check then throws a NullPointerException before any download starts.
                    Intrinsics.checkNotNull(files);

                    // Removes unfinished downloads (".temp" files) from the directory
                    for (File child : files) {
                        Intrinsics.checkNotNullExpressionValue(child, "child");
                        if (child.isFile()) {
                            Intrinsics.checkNotNullParameter(child, "$this$extension");

                            String filename = child.getName();
                            Intrinsics.checkNotNullExpressionValue(filename, "name");

                            String extension = "";
                            Intrinsics.checkNotNullParameter(filename, "$this$substringAfterLast");
                            Intrinsics.checkNotNullParameter("", "missingDelimiterValue");

                            int lastIndex = StringsKt.getLastIndex(filename);
                            Intrinsics.checkNotNullParameter(filename, "$this$lastIndexOf");
                            // Searching back from the last index finds the final dot: "a.jpg.temp"
                            // yields "temp" and is deleted, while "temp" with no dot yields an
                            // empty extension and is kept.
                            int dot = filename.lastIndexOf('.', lastIndex);

                            if (dot != -1) {
                                extension = filename.substring(dot + 1, filename.length());
                                Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                            }

                            // The comparison is case-sensitive, so "x.TEMP" is kept.
                            if (Intrinsics.areEqual(extension, "temp")) {
                                child.delete();
                            }
                        }
                    }

                    CommonUtils.initialize(activity);
                    PRDownloaderConfig.Builder config = new PRDownloaderConfig.Builder();
                    config.databaseEnabled = true;
                    // The downloader is set up before the request is built, with its database
                    // option turned on.
                    CommonUtils.initializeWithConfig(activity, config.build());

                    DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(
                            wallpaperImageUrl,
                            AppState.getM4DWallpaperDirectory(),
                            wallpaperFileName
                    );

                    DownloadRequest downloadRequest = new DownloadRequest(requestBuilder);
                    // Start, pause and cancel use shared singleton listeners; progress and
                    // completion hold this activity.
                    downloadRequest.onStartOrResumeListener = Wallpaper4DPermissionStartOrResumeListener.INSTANCE;
                    downloadRequest.onPauseListener = Wallpaper4DPermissionPauseListener.INSTANCE;
                    downloadRequest.onCancelListener = Wallpaper4DPermissionCancelListener.INSTANCE;
                    downloadRequest.onProgressListener = new FourDDownloadProgressListener(activity);

                    // The callback gets the same file name that the requestBuilder downloads to.
                    Download4DCallback downloadCallback = new Download4DCallback(
                            activity,
                            wallpaperFileName
                    );

                    // This screen stores the download id in taskId.
                    activity.taskId = downloadRequest.start(downloadCallback);
                }
            }

        } else if(id == 1) {
            Intrinsics.checkNotNullParameter(permissions, "it");
            // The activity finishes right after the message.
            Toast.makeText(
                    ((Wallpaper4DActivityHost) this.host).activity.getBaseContext(),
                    "You should grand permissions to download wallpaper",
                    Toast.LENGTH_LONG
            ).show();
            ((Wallpaper4DActivityHost) this.host).activity.finish();
        } else {
            throw null;
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception get past the compiler; the declared return
        // type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
