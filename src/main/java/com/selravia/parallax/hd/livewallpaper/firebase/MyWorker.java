/*
 * A WorkManager worker that does nothing and reports success at once. The messaging service
 * enqueues one run for each message that carries data.
 */
package com.selravia.parallax.hd.livewallpaper.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Success ends the request, so WorkManager does not retry it.
        return new ListenableWorker.Result.Success();
    }
}
