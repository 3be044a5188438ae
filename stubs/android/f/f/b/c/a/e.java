// Stand-in for the ads SDK's AdRequest (obfuscated e) and its Builder (e.a); a request carries nothing here.
package f.f.b.c.a;

public final class e {
    public e(a builder) {
    }

    public static final class a {
    }
}
