// Stand-in for KPermissions' PermissionRequest listeners DSL: a(..) runs when every permission
// is granted, b(..) with the denied ones otherwise.
package f.e.a.b;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class c {
    private Function1<? super String[], Unit> accepted;
    private Function1<? super String[], Unit> denied;

    public c(f.e.a.c.b request) {
        request.a(this);
    }

    public void a(Function1<? super String[], Unit> callback) {
        accepted = callback;
    }

    public void b(Function1<? super String[], Unit> callback) {
        denied = callback;
    }

    // Hands the request's outcome to the matching callback
    public void d(boolean granted, String[] permissions) {
        Function1<? super String[], Unit> callback = granted ? accepted : denied;
        if (callback != null) {
            callback.invoke(permissions);
        }
    }
}
