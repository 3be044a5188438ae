package androidx.work;

import java.util.UUID;

// Stand-in for androidx.work WorkerParameters: the id of the request the worker runs for.
public class WorkerParameters {
    private final UUID id;

    public WorkerParameters(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
