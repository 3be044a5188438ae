// Stand-in for the downloader's com.downloader.request.DownloadRequest.
package com.downloader.request;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;

import java.io.File;
import java.util.concurrent.Future;

public class DownloadRequest {
    public String url;
    public String dirPath;
    public String fileName;
    public Future<?> future;
    public OnProgressListener onProgressListener;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public OnCancelListener onCancelListener;
    public int downloadId;
    public volatile Status status;
    public OnDownloadListener onDownloadListener;
    public volatile long downloadedBytes;
    public volatile long totalBytes;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    // Starts the download in the background and returns its id
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        // The downloader library hashes the hex MD5 of this joined string, so ids here differ from
        // the library's; the same URL, folder and file name still always give the same id.
        downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        DownloadRequestQueue.getInstance().currentRequestMap.put(downloadId, this);
        status = Status.QUEUED;
        future = ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).networkExecutor.submit(new DownloadRunnable(this));
        return downloadId;
    }
}
