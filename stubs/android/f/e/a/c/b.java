// Stand-in for KPermissions' PermissionRequest: a(listener) adds a listener, b() sends it.
package f.e.a.c;

public interface b {
    void a(f.e.a.b.c listener);

    void b();
}
