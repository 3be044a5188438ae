package f.e.a.a;

// Stand-in for KPermissions' BasePermissionRequestBuilder: the permissions (a) and the runtime
// handler provider (b).
public abstract class a implements c {
    public String[] a;
    public f.e.a.c.d.c b;
}
