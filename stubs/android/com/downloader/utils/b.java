// Stand-in for the downloader's runnable in Utils that expires old download rows. No download
// table is kept (see DbHelper), so there is nothing to expire.
package com.downloader.utils;

public class b implements Runnable {
    public b(int days) {
    }

    @Override
    public void run() {
    }
}
