/*
 * Static helpers with no fields. Most build strings by concatenation or StringBuilder appends. The
 * rest are two linear formulas, a SharedPreferences int write, and two helpers around
 * RemoteException and Parcel reads. Each result depends only on the arguments and what the called
 * library methods return.
 */
package app.util;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    /**
     * Shifts f by base, scales the difference, then adds offset. For example, (5 − 2) × 3 + 1 =
     * 10.
     */
    public static float scaleOffset(float f, float base, float mul, float offset) {
        return (f - base) * mul + offset;
    }
    /**
     * Multiplies before the truncating division: (7, 3, 2, 1) gives 21 / 2 = 10, then 11. A large
     * n × mul wraps around, and div of zero throws ArithmeticException.
     */
    public static int scaleInt(int n, int mul, int div, int offset) {
        return n * mul / div + offset;
    }
    public static String appendViewText(RecyclerView view, StringBuilder sb) {
        // Appends to the caller's builder in place, so sb keeps the added label after the call
        // returns.
        sb.append(view.exceptionLabel());
        return sb.toString();
    }
    public static String concatInt(String s, int n) {
        return s + n;
    }
    public static String concatLong(String s, long v) {
        return s + v;
    }
    /**
     * A null Uri is appended as the text "null".
     */
    public static String concatUri(String s, Uri u) {
        return s + u;
    }
    public static String concatFragment(String s, Fragment f, String suffix) {
        return s + f + suffix;
    }
    public static String concatTwo(String a, String b) {
        return a + b;
    }
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription()).append(suffix);
        return sb.toString();
    }
    /**
     * cap only sets the starting capacity; the builder still grows past it if the four strings are
     * longer.
     */
    public static StringBuilder buildFour(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d);
    }
    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 4 + 2 = 6.
     */
    public static int lengthPlus(String s, int delta) {
        return String.valueOf(s).length() + delta;
    }
    public static StringBuilder toBuilder(String s) {
        return new StringBuilder().append(s);
    }
    public static StringBuilder toBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    public static StringBuilder toBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
    public static void putIntPref(SharedPreferences sp, String key, int value) {
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        sp.edit().putInt(key, value).apply();
    }
    /**
     * Returns a new RemoteException with no message or cause; msg and t go only to the U2 call,
     * and the caller decides whether to throw the result.
     */
    public static RemoteException remoteExceptionFrom(String msg, Throwable t) {
        f.f.b.c.b.a.U2(msg, t);
        return new RemoteException();
    }
    public static IObjectWrapper readStrongInterface(Parcel p) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(p.readStrongBinder());
        // The parcel is recycled after the read, so callers must not use p after this returns.
        p.recycle();
        return result;
    }

    /**
     * For example, (16, "id=", 7) returns "id=7".
     */
    public static String formatIntPair(int cap, String a, int b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }
    /**
     * For example, (0, "w=", 3, " h=", 4) returns "w=3 h=4"; a capacity of zero still grows as
     * needed.
     */
    public static String formatIntQuad(int cap, String a, int b, String c, int d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }
    public static String formatTwo(int cap, String a, String b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }
    public static String formatThree(int cap, String a, String b, String c) {
        return new StringBuilder(cap).append(a).append(b).append(c).toString();
    }
    public static String formatFour(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }
}
