// Stand-in for the ads SDK's client singleton holder.
package f.f.b.c.g.a;

public final class wk2 {
    public static final wk2 j = new wk2();
    public final lk2 b = new lk2();
}
