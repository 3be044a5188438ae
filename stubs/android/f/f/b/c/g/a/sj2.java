// Stand-in for the ads SDK's wrapper of an AdListener (obfuscated sj2).
package f.f.b.c.g.a;

import f.f.b.c.a.c;

public final class sj2 {
    public final c a;

    public sj2(c listener) {
        this.a = listener;
    }
}
