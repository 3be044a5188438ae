// Stand-in for KPermissions' PermissionRequestBuilder: a() builds the request.
package f.e.a.a;

public interface c {
    f.e.a.c.b a();
}
