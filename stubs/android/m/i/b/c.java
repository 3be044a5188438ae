// Stand-in for an unidentified androidx.core start-up hook that MyApplication calls last; it has nothing to do here.
package m.i.b;

import android.content.Context;

public class c {
    public static void i(Context context) {
    }
}
