// Stand-in for the ads SDK's ad request data.
package f.f.b.c.g.a;

public final class en2 {
    public en2(hn2 builder) {
    }
}
