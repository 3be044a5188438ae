// Stand-in for KPermissions' PermissionRequest: send() sends it; addListener(..) is how the
// listeners DSL hears the outcome here.
package com.fondesa.kpermissions.request;

public interface PermissionRequest {
    void addListener(f.e.a.b.c listener);

    void send();
}
