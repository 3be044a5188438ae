package f.e.a.a;

// Stand-in for KPermissions' PermissionRequestBuilder: a() builds the request.
public interface c {
    f.e.a.c.b a();
}
