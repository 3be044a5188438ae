package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Video callbacks of a native ad; none is needed, so nothing is overridden.
 */
public final class NoOpAdCallback extends VideoController.VideoLifecycleCallbacks {
    public final AdManager manager;

    public NoOpAdCallback(AdManager manager) {
        this.manager = manager;
    }
}
