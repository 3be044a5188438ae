package app.ads;

import f.f.b.c.a.c;
import f.f.b.c.a.m_2;

/**
 * Listens to a native ad load for an ad row. A failed load is only logged, and the row stays
 * empty.
 */
public final class AdLoadFailureListener extends c {
    public final AdManager manager;

    public AdLoadFailureListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void t(m_2 loadAdError) {
        f.f.b.c.b.a.Z2("Native ad failed to load: " + loadAdError, null);
    }
}
