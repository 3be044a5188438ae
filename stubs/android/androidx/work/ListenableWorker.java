package androidx.work;

import android.content.Context;

// Stand-in for androidx.work ListenableWorker and its Result values.
public abstract class ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters params) {
    }

    public abstract static class Result {
        public static class Success extends Result {
        }
    }
}
