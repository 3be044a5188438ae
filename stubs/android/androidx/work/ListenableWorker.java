package androidx.work;

import android.content.Context;

// Stand-in for androidx.work ListenableWorker and its Result values.
public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public abstract static class Result {
        public static class Success extends Result {
        }
    }
}
