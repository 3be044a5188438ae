// Stand-in for KPermissions' runtime PermissionRequest: b() checks the permissions and asks the
// host activity for the missing ones; the listeners then hear, on the main thread, that all were
// accepted or which were denied.
package f.e.a.c;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class a implements b {
    private final Context context;
    private final String[] permissions;
    private final f.e.a.c.d.c handlerProvider;
    private final List<f.e.a.b.c> listeners = new ArrayList<>();

    public a(Context context, String[] permissions, f.e.a.c.d.c handlerProvider) {
        this.context = context;
        this.permissions = permissions;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public void a(f.e.a.b.c listener) {
        listeners.add(listener);
    }

    @Override
    public void b() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> deliver(new String[0], new int[0]));
        } else {
            handlerProvider.a(missing.toArray(new String[0]), this::deliver);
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
            listener.d(denied.isEmpty(), denied.isEmpty() ? permissions : denied.toArray(new String[0]));
        }
    }
}
