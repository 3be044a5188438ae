// Stand-in for a core debug-logging helper: b(tag, format, arg) logs the formatted message.
package m.i.f;

import android.util.Log;

public class a {
    public static void b(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }
}
