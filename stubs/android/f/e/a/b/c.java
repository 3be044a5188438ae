// Stand-in for KPermissions' PermissionRequest listeners DSL: a(..) runs when every permission
// is granted, b(..) with the denied ones otherwise.
package f.e.a.b;

public class c {
    private n.k.a.b<? super String[], n.g> accepted;
    private n.k.a.b<? super String[], n.g> denied;

    public c(f.e.a.c.b request) {
        request.a(this);
    }

    public void a(n.k.a.b<? super String[], n.g> callback) {
        accepted = callback;
    }

    public void b(n.k.a.b<? super String[], n.g> callback) {
        denied = callback;
    }

    // Hands the request's outcome to the matching callback
    public void d(boolean granted, String[] permissions) {
        n.k.a.b<? super String[], n.g> callback = granted ? accepted : denied;
        if (callback != null) {
            callback.invoke(permissions);
        }
    }
}
