// Stand-in for the ads SDK's mediation adapter creator (obfuscated qa); there are no adapters here.
package f.f.b.c.g.a;

public final class qa {
}
