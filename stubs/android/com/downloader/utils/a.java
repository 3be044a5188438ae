// Stand-in for the downloader's runnable in Utils that drops a cancelled download's temp file.
package com.downloader.utils;

import java.io.File;

public class a implements Runnable {
    private final String tempPath;

    public a(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
