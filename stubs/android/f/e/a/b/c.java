// Stand-in for KPermissions' PermissionRequest listeners DSL: onAccepted(..) runs when every
// permission is granted, onDenied(..) with the denied ones otherwise.
package f.e.a.b;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class c {
    private Function1<? super String[], Unit> accepted;
    private Function1<? super String[], Unit> denied;

    public c(com.fondesa.kpermissions.request.PermissionRequest request) {
        request.addListener(this);
    }

    public void onAccepted(Function1<? super String[], Unit> callback) {
        accepted = callback;
    }

    public void onDenied(Function1<? super String[], Unit> callback) {
        denied = callback;
    }

    // Hands the request's outcome to the matching callback
    public void onResult(boolean granted, String[] permissions) {
        Function1<? super String[], Unit> callback = granted ? accepted : denied;
        if (callback != null) {
            callback.invoke(permissions);
        }
    }
}
