// Stand-in for commons-io FilenameUtils (obfuscated copy), handing on to commons-io.
package q.a.a.a;

import org.apache.commons.io.FilenameUtils;

public final class b {
    private b() {
    }

    // Throws when the path holds a NUL character
    public static void a(String path) {
        if (path.indexOf(0) >= 0) {
            throw new IllegalArgumentException("Null byte present in file/path name.");
        }
    }

    public static int b(String path) {
        return FilenameUtils.getPrefixLength(path);
    }
}
