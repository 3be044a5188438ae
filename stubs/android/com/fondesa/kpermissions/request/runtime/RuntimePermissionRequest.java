// Stand-in for KPermissions' RuntimePermissionRequest: send() checks the permissions and asks the
// host activity for the missing ones; the listeners then hear, on the main thread, that all were
// accepted or which were denied.
package com.fondesa.kpermissions.request.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import com.fondesa.kpermissions.request.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionRequest implements PermissionRequest {
    private final Context context;
    private final String[] permissions;
    private final FragmentRuntimePermissionHandlerProvider handlerProvider;
    private final List<f.e.a.b.c> listeners = new ArrayList<>();

    public RuntimePermissionRequest(Context context, String[] permissions, FragmentRuntimePermissionHandlerProvider handlerProvider) {
        this.context = context;
        this.permissions = permissions;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public void addListener(f.e.a.b.c listener) {
        listeners.add(listener);
    }

    @Override
    public void send() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> deliver(new String[0], new int[0]));
        } else {
            handlerProvider.requestPermissions(missing.toArray(new String[0]), this::deliver);
        }
    }

    private void deliver(String[] asked, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        for (f.e.a.b.c listener : listeners) {
            // Unlike KPermissions, no permission is told apart as permanently denied or as needing
            // a rationale: every refused one is simply reported as denied.
            listener.onResult(denied.isEmpty(), denied.isEmpty() ? permissions : denied.toArray(new String[0]));
        }
    }
}
