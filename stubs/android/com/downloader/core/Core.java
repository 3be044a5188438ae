// Stand-in for the downloader's com.downloader.core.Core: holds the executors.
package com.downloader.core;

public class Core {
    private static final Core INSTANCE = new Core();

    public final ExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static Core getInstance() {
        return INSTANCE;
    }
}
