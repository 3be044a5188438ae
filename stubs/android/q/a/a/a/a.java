// Stand-in for commons-io FileUtils (obfuscated copy), handing on to commons-io.
package q.a.a.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class a {
    private a() {
    }

    // Deletes what the directory holds
    public static void a(File directory) throws IOException {
        FileUtils.cleanDirectory(directory);
    }

    // Deletes a file or a directory tree, or throws
    public static void b(File file) throws IOException {
        FileUtils.forceDelete(file);
    }

    // Opens the file for writing, making its parent folders
    public static FileOutputStream c(File file) throws IOException {
        return FileUtils.openOutputStream(file);
    }
}
