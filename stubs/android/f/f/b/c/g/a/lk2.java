// Stand-in for the ads SDK's ad-loader client (obfuscated lk2); it holds nothing here.
package f.f.b.c.g.a;

public final class lk2 {
}
