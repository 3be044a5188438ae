// Stand-in for the ads SDK's ad request builder data.
package f.f.b.c.g.a;

import java.util.HashSet;

public final class hn2 {
    // Test device ids
    public final HashSet<String> d = new HashSet<>();
}
