// Stand-in for androidx.work WorkContinuation: enqueue hands its requests to the work manager.
package androidx.work;

import androidx.work.impl.WorkManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class WorkContinuation {
    private final WorkManagerImpl manager;
    private final List<OneTimeWorkRequest> requests;

    public WorkContinuation(WorkManagerImpl manager, List<OneTimeWorkRequest> requests) {
        this.manager = manager;
        this.requests = new ArrayList<>(requests);
    }

    public void enqueue() {
        manager.enqueue(requests);
    }
}
