// Stand-in for the ads SDK's interstitial implementation.
package f.f.b.c.g.a;

public final class in2 {
    // The remote ad manager; null while no ad has loaded, which here is always
    public nl2 e;
}
