// Stand-in for androidx.work WorkerParameters; the app's workers read none of them.
package androidx.work;

public class WorkerParameters {
}
