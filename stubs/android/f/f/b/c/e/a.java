// Stand-in for the gms object-wrapper interface (obfuscated f.f.b.c.e.a) and its Stub (a_2).
package f.f.b.c.e;

import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {
    String DESCRIPTOR = "f.f.b.c.e.a";

    abstract class a_2 {
        // asInterface: the local object when the binder is in this process, else a wrapper of the binder
        public static a d1(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return () -> binder;
        }
    }
}
