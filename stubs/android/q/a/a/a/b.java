// Stand-in for commons-io FilenameUtils' private check that a path holds no NUL character, which
// commons-io does not make public.
package q.a.a.a;

public final class b {
    private b() {
    }

    // Throws when the path holds a NUL character
    public static void a(String path) {
        if (path.indexOf(0) >= 0) {
            throw new IllegalArgumentException("Null byte present in file/path name.");
        }
    }
}
