// Stand-in for the ads SDK's static log helpers.
package f.f.b.c.b;

import android.util.Log;

public final class a {
    private static final String TAG = "Ads";

    private a() {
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
