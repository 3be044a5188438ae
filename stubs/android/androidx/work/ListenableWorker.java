// Stand-in for androidx.work ListenableWorker and its Result values.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters params) {
    }

    public abstract static class Result {
        public static class Success extends Result {
        }
    }
}
