package app.ads;

import f.f.b.c.a.r_2;

/**
 * Video callbacks of a native ad; none is needed, so nothing is overridden.
 */
public final class NoOpAdCallback extends r_2.VideoLifecycleCallbacks {
    public final AdManager manager;

    public NoOpAdCallback(AdManager manager) {
        this.manager = manager;
    }
}
