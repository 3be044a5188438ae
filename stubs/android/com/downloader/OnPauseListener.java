// Stand-in for the downloader's com.downloader.OnPauseListener.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
