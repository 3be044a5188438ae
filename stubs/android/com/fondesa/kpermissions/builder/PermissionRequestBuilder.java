// Stand-in for KPermissions' PermissionRequestBuilder.
package com.fondesa.kpermissions.builder;

import com.fondesa.kpermissions.request.PermissionRequest;

/**
 * Makes a PermissionRequest.
 */
public interface PermissionRequestBuilder {
    PermissionRequest build();
}
