// Stand-in for the downloader's DefaultExecutorSupplier: downloads (a), background work (b) and
// delivery on the main thread (c).
package f.d.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class b {
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    };

    public final ExecutorService a = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1, DAEMON);
    public final Executor b = Executors.newSingleThreadExecutor(DAEMON);
    public final Executor c = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
