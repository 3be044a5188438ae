// Stand-in for kotlin.text.Charsets (obfuscated copy).
package n.n;

import java.nio.charset.Charset;

public final class a {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a() {
    }
}
