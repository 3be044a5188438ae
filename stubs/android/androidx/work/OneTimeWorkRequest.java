package androidx.work;

// Stand-in for androidx.work OneTimeWorkRequest and its Builder: the worker class and the result once run.
public class OneTimeWorkRequest {
    public final Class<? extends ListenableWorker> workerClass;
    public volatile ListenableWorker.Result result;

    OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    public static class Builder {
        private final Class<? extends ListenableWorker> workerClass;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
