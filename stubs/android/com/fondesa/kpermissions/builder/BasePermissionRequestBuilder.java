// Stand-in for KPermissions' BasePermissionRequestBuilder: the permissions and the runtime
// handler provider.
package com.fondesa.kpermissions.builder;

import com.fondesa.kpermissions.request.runtime.FragmentRuntimePermissionHandlerProvider;

public abstract class BasePermissionRequestBuilder implements PermissionRequestBuilder {
    public String[] permissions;
    public FragmentRuntimePermissionHandlerProvider runtimeHandlerProvider;
}
