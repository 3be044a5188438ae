package androidx.work;

// Stand-in for androidx.work WorkerParameters; the app's workers read none of them.
public class WorkerParameters {
}
