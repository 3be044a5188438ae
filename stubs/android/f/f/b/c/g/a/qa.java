// Stand-in for the ads SDK's mediation adapter creator; there are no adapters here.
package f.f.b.c.g.a;

public final class qa {
}
