package app.io.path;

import java.io.File;

/**
 * Path string processing utility methods.
 */
public class PathUtils {

    public static final char SEPARATOR_CHAR;

    static {
        SEPARATOR_CHAR = File.separatorChar;
    }

    /**
     * Checks if a file/path name contains the null byte.
     * There is no known legitimate reason for the null byte to be present in a file name
     * so abort immediately if present
     *
     * @param   fileName    path/file name
     */
    public static void checkNoNullByte(String fileName) {
        int len = fileName.length();
        for (int i = 0; i < len; i++) {
            if (fileName.charAt(i) == '\u0000') {
                throw new IllegalArgumentException("Null byte present in file/path name." +
                        " There are no known legitimate use cases for such data," +
                        " but several injection attacks may use it");
            }
        }
    }

    /**
     * Returns the length of the root prefix of the path, or -1 if the prefix is invalid.
     *
     * @param   path            path to inspect
     *
     * @return  root length or -1
     */
    public static int rootLength(String path) {
        int len = path.length();
        if (len == 0) return 0; // empty path
        char first = path.charAt(0);

        if (first == ':') return -1; // illegal path
        else if (len == 1) { // simple "~" & "/" absolute path
            if (first == '~') return 2;
            return isSlash(first) ? 1 : 0;
        } else {
            if (first == '~') { // home root
                int slashIdx = path.indexOf('/', 1);
                int backslashIdx = path.indexOf('\\', 1);
                if (slashIdx == -1 && backslashIdx == -1) return len + 1;
                if (slashIdx == -1) slashIdx = backslashIdx;
                if (backslashIdx == -1) backslashIdx = slashIdx;

                return Math.min(slashIdx, backslashIdx) + 1;
            } else { // not home root, not simple absolute path
                char second = path.charAt(1);
                if (second == ':') { // DOS drive path
                    char upper = Character.toUpperCase(first);
                    if ((upper < 'A') || (upper > 'Z')) {
                        if (upper == '/') return 1;
                        return -1;
                    }
                    if ((len != 2) && isSlash(path.charAt(2))) return 3; // C:\
                    return 2; // C:
                }

                if (isSlash(first) && isSlash(second)) { // UNC root (path start with \\ )
                    int slashIdx = path.indexOf('/', 2);
                    int backslashIdx = path.indexOf('\\', 2);
                    if ((slashIdx == -1 && backslashIdx == -1) || (slashIdx == 2) || (backslashIdx == 2))
                        return -1; // incomplete UNC name

                    if (slashIdx == -1) slashIdx = backslashIdx;
                    if (backslashIdx == -1) backslashIdx = slashIdx;

                    return Math.min(slashIdx, backslashIdx) + 1;
                } else if (isSlash(first)) // absolute simple path
                    return 1;
            }
        }

        return 0;
    }

    public static boolean isSlash(char c) {
        return (c == '/') || (c == '\\');
    }

}
