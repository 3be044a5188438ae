// Stand-in for androidx.work OneTimeWorkRequest and its Builder: the worker class to run.
package androidx.work;

public class OneTimeWorkRequest {
    /**
     * Holds only the worker class; real requests also carry ids.
     */
    public final Class<? extends ListenableWorker> workerClass;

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
