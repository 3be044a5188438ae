// Stand-in for the downloader's runnable in DownloadRequest that tells a request's cancel
// listener.
package com.downloader.request;

public class d implements Runnable {
    private final DownloadRequest request;

    public d(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.onCancelListener != null) {
            request.onCancelListener.onCancel();
        }
    }
}
