// Stand-in for androidx.core FileProvider under its obfuscated name: b = getUriForFile.
package m.i.c;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class b {
    public static Uri b(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
