// Stand-in for KPermissions' PermissionRequest listeners DSL: onAccepted(..) runs when every
// permission is granted, onDenied(..) with the denied ones otherwise.
package f.e.a.b;

public class c {
    private n.k.a.b<? super String[], n.g> accepted;
    private n.k.a.b<? super String[], n.g> denied;

    public c(com.fondesa.kpermissions.request.PermissionRequest request) {
        request.addListener(this);
    }

    public void onAccepted(n.k.a.b<? super String[], n.g> callback) {
        accepted = callback;
    }

    public void onDenied(n.k.a.b<? super String[], n.g> callback) {
        denied = callback;
    }

    // Hands the request's outcome to the matching callback
    public void onResult(boolean granted, String[] permissions) {
        n.k.a.b<? super String[], n.g> callback = granted ? accepted : denied;
        if (callback != null) {
            callback.invoke(permissions);
        }
    }
}
