// Stand-in for the downloader's com.downloader.internal.DownloadRunnable: downloads the request's
// URL to its file's .temp (resuming from the temp file's length), renames it on success, and
// tells the listeners on the main thread. It stops when the request's status turns PAUSED or
// CANCELLED.
package com.downloader.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import app.ads.CommonUtils;
import com.downloader.Error;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.httpclient.HttpClient;
import com.downloader.request.DownloadRequest;

public class DownloadRunnable implements Runnable {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final DownloadRequest request;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        DownloadRequest r = request;
        Executor main = ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).mainThreadExecutor;
        if (r.status != Status.QUEUED) {
            return;
        }
        r.status = Status.RUNNING;
        File temp = new File(CommonUtils.getTempPath(r.dirPath, r.fileName));
        HttpClient client = null;
        try {
            temp.getParentFile().mkdirs();
            r.downloadedBytes = temp.length();
            client = ComponentHolder.INSTANCE.getHttpClient();
            client.connect(r);
            client = CommonUtils.followRedirects(client, r);
            int code = client.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + r.url);
            }
            boolean resumed = code == 206;
            if (!resumed) {
                r.downloadedBytes = 0;
            }
            long length = client.getContentLength();
            r.totalBytes = length < 0 ? -1 : r.downloadedBytes + length;
            if (r.onStartOrResumeListener != null) {
                main.execute(r.onStartOrResumeListener::onStartOrResume);
            }
            long lastProgress = 0;
            try (InputStream in = client.getInputStream(); OutputStream out = new FileOutputStream(temp, resumed)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (r.status != Status.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    r.downloadedBytes += read;
                    long now = System.currentTimeMillis();
                    // The downloader library reports progress after every chunk it writes, while
                    // here reports come at most once per 100 ms, plus one before the rename.
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now;
                        progress(main, r);
                    }
                }
            }
            if (r.status == Status.PAUSED) {
                if (r.onPauseListener != null) {
                    main.execute(r.onPauseListener::onPause);
                }
                return;
            }
            if (r.status != Status.RUNNING) {
                return;
            }
            progress(main, r);
            CommonUtils.renameFile(temp.getPath(), new File(r.dirPath, r.fileName).getPath());
            r.status = Status.COMPLETED;
            DownloadRequestQueue.getInstance().currentRequestMap.remove(r.downloadId);
            main.execute(() -> r.onDownloadListener.onDownloadComplete());
        } catch (Exception e) {
            if (r.status == Status.RUNNING || r.status == Status.QUEUED) {
                r.status = Status.FAILED;
                DownloadRequestQueue.getInstance().currentRequestMap.remove(r.downloadId);
                main.execute(() -> r.onDownloadListener.onError(new Error()));
            }
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }

    // Only a known, non-zero total is reported, since listeners divide by it
    private static void progress(Executor main, DownloadRequest r) {
        if (r.onProgressListener != null && r.totalBytes > 0) {
            Progress progress = new Progress(r.downloadedBytes, r.totalBytes);
            main.execute(() -> r.onProgressListener.onProgress(progress));
        }
    }
}
