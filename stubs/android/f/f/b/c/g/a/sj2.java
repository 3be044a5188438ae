// Stand-in for the ads SDK's wrapper of an AdListener.
package f.f.b.c.g.a;

import com.google.android.gms.ads.AdListener;

public final class sj2 {
    public final AdListener a;

    public sj2(AdListener listener) {
        this.a = listener;
    }
}
