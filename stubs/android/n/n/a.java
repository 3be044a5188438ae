package n.n;

import java.nio.charset.Charset;

// Stand-in for kotlin.text.Charsets (obfuscated copy).
public final class a {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a() {
    }
}
