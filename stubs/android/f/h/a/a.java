// Stand-in for the android-storage Storage helper: a() is the storage root, the app's own folder
// on external storage (a FileProvider external-files-path), or its internal files folder when no
// external storage is mounted.
package f.h.a;

import android.content.Context;

import java.io.File;

public class a {
    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    public String a() {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
