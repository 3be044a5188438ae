// Stand-in for the ads SDK's merged static helpers (obfuscated f.f.b.c.b.a): a null check and log calls.
package f.f.b.c.b;

import android.util.Log;

public final class a {
    private static final String TAG = "Ads";

    private a() {
    }

    // Checks that the reference is not null
    public static <T> T p(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    // Error log
    public static void U2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    // Warning log
    public static void Z2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    // Error log of a failed remote call
    public static void f3(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
