package com.selravia.parallax.hd.livewallpaper.helper;

import android.content.Context;

import com.fondesa.kpermissions.builder.PermissionRequestBuilder;
import com.fondesa.kpermissions.request.PermissionRequest;

/**
 * The download and permission helpers of app.ads.CommonUtils, under the names the 4D preview
 * calls.
 */
public class CommonUtils {

    public static void initialize(Context context) {
        app.ads.CommonUtils.initialize(context);
    }

    public static void initializeWithConfig(Context context, f.d.g config) {
        app.ads.CommonUtils.initializeWithConfig(context, config);
    }

    public static PermissionRequestBuilder createPermissionRequest(m.n.a.e activity, String... permissions) {
        return app.ads.CommonUtils.createPermissionRequest(activity, permissions);
    }

    public static void setPermissionListener(PermissionRequest request, n.k.a.b<? super f.e.a.b.c, n.g> listeners) {
        app.ads.CommonUtils.withListeners(request, listeners);
    }

    public static f.d.i getDownloadStatus(int downloadId) {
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
