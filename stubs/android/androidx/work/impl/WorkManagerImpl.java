// Stand-in for androidx.work WorkManagerImpl: runs each enqueued worker's doWork, in order, on one background thread.
package androidx.work.impl;

import android.content.Context;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkManagerImpl {
    private static WorkManagerImpl instance;

    private final Context appContext;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });

    private WorkManagerImpl(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new WorkManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    public WorkContinuation beginWith(List<OneTimeWorkRequest> requests) {
        return new WorkContinuation(this, requests);
    }

    public void enqueue(List<OneTimeWorkRequest> requests) {
        // Requests run in memory on one daemon thread; doWork's Result is ignored and nothing is
        // retried or saved, unlike real WorkManager, which persists work and honours retry.
        executor.execute(() -> {
            for (OneTimeWorkRequest request : requests) {
                try {
                    Worker worker = (Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(appContext, new WorkerParameters());
                    worker.doWork();
                } catch (Exception e) {
                    Log.e("WorkManager", "Worker " + request.workerClass.getName() + " failed", e);
                }
            }
        });
    }
}
