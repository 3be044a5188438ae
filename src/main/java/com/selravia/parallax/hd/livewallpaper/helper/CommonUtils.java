/*
 * Forwards each call unchanged to the static method of app.ads.CommonUtils that takes the same
 * arguments, and returns that method's result where there is one. Nothing is checked, stored or
 * converted here, so behaviour on null, unknown download ids or failure is whatever
 * app.ads.CommonUtils does.
 */
package com.selravia.parallax.hd.livewallpaper.helper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.fondesa.kpermissions.builder.PermissionRequestBuilder;
import com.fondesa.kpermissions.request.PermissionRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The download and permission helpers of app.ads.CommonUtils, under the names the 4D preview
 * calls.
 */
public class CommonUtils {

    public static void initialize(Context context) {
        app.ads.CommonUtils.initialize(context);
    }

    public static void initializeWithConfig(Context context, PRDownloaderConfig config) {
        app.ads.CommonUtils.initializeWithConfig(context, config);
    }

    public static PermissionRequestBuilder createPermissionRequest(FragmentActivity activity, String... permissions) {
        return app.ads.CommonUtils.createPermissionRequest(activity, permissions);
    }

    /**
     * The target's name differs here: the listeners function is handed to withListeners, so a
     * search for setPermissionListener in app.ads.CommonUtils finds nothing.
     */
    public static void setPermissionListener(PermissionRequest request, Function1<? super f.e.a.b.c, Unit> listeners) {
        app.ads.CommonUtils.withListeners(request, listeners);
    }

    /**
     * The id is passed as given, with no check that a download with that id exists.
     */
    public static Status getDownloadStatus(int downloadId) {
        return app.ads.CommonUtils.getDownloadStatus(downloadId);
    }

    public static void pauseDownload(int downloadId) {
        app.ads.CommonUtils.pauseDownload(downloadId);
    }

    public static void startDownload(int downloadId) {
        app.ads.CommonUtils.startDownload(downloadId);
    }

    public static void cancelDownload(int downloadId) {
        app.ads.CommonUtils.cancelDownload(downloadId);
    }
}
