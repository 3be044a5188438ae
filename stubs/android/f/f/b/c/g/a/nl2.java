// Stand-in for the ads SDK's remote ad manager interface.
package f.f.b.c.g.a;

import android.os.RemoteException;

public interface nl2 {
    // Is an ad loaded
    boolean d0() throws RemoteException;
}
