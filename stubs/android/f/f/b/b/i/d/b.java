// Stand-in for the datatransport CCT HTTP response (obfuscated f.f.b.b.i.d.b): the redirect URL, if any.
package f.f.b.b.i.d;

import java.net.URL;

public final class b {
    public URL b;
}
