// Stand-in for the downloader's com.downloader.core.DefaultExecutorSupplier: downloads
// (networkExecutor), background work (backgroundExecutor) and delivery on the main thread
// (mainThreadExecutor).
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DefaultExecutorSupplier implements ExecutorSupplier {
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    };

    /**
     * Runs downloads in the order they are submitted, unlike the library's executor, which orders
     * queued downloads by priority.
     */
    public final ExecutorService networkExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1, DAEMON);
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor(DAEMON);
    public final Executor mainThreadExecutor = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
