// Stand-in for the ads SDK's wrapper of a native-ad loaded listener (obfuscated i5).
package f.f.b.c.g.a;

import f.f.b.c.a.u.k;

public final class i5 {
    // Nothing fills, so the listener is never called
    public i5(k.a listener) {
    }
}
