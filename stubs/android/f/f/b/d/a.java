// Stand-in for the Kotlin stdlib text and closeable helpers (obfuscated copy), handing on to
// kotlin-stdlib.
package f.f.b.d;

import java.io.Closeable;
import java.io.Reader;

public final class a {
    private a() {
    }

    // Reads the rest of the reader as one string
    public static String A(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }

    // Closes the closeable; a close failure is added to cause when there is one
    public static void b(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
