// Stand-in for the ads SDK's wrapper of a native-ad loaded listener.
package f.f.b.c.g.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class i5 {
    // Nothing fills, so the listener is never called
    public i5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
