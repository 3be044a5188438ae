// Stand-in for KPermissions' CompatPermissionRequestBuilder.
package com.fondesa.kpermissions.builder;

import android.content.Context;

import com.fondesa.kpermissions.request.PermissionRequest;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest;

/**
 * Always builds a runtime request from the inherited permissions and provider.
 */
public class CompatPermissionRequestBuilder extends BasePermissionRequestBuilder {
    private final Context context;

    public CompatPermissionRequestBuilder(Context context) {
        this.context = context;
    }

    @Override
    public PermissionRequest build() {
        return new RuntimePermissionRequest(context, this.permissions, this.runtimeHandlerProvider);
    }
}
