// Stand-in for the downloader's com.downloader.core.ExecutorSupplier; the app reaches the
// executors through DefaultExecutorSupplier.
package com.downloader.core;

public interface ExecutorSupplier {
}
