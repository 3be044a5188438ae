// Stand-in for the ads SDK's UnifiedNativeAd (obfuscated u.k) and its loaded-listener (u.k.a).
package f.f.b.c.a.u;

import f.f.b.c.a.r_2;

public abstract class k {
    // Advertiser
    public abstract String a();

    // Body
    public abstract String b();

    // Call to action
    public abstract String c();

    // Headline
    public abstract String d();

    // Star rating
    public abstract Double e();

    public abstract r_2 g();

    public interface a {
        // A native ad has loaded
        void d(k nativeAd);
    }
}
