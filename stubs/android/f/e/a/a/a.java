// Stand-in for KPermissions' BasePermissionRequestBuilder: the permissions (a) and the runtime
// handler provider (b).
package f.e.a.a;

public abstract class a implements c {
    public String[] a;
    public f.e.a.c.d.c b;
}
