package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listens to a native ad load for an ad row. A failed load is only logged, and the row stays
 * empty.
 */
public final class AdLoadFailureListener extends AdListener {
    public final AdManager manager;

    public AdLoadFailureListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        f.f.b.c.b.a.Z2("Native ad failed to load: " + loadAdError, null);
    }
}
