// Stand-in for the downloader's com.downloader.OnCancelListener.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
