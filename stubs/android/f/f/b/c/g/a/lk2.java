// Stand-in for the ads SDK's ad-loader client; it holds nothing here.
package f.f.b.c.g.a;

public final class lk2 {
}
