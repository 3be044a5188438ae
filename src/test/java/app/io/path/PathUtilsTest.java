package app.io.path;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The length of a path's root prefix, for every kind of root. */
public class PathUtilsTest {
    @Test
    public void rootLengthOfEachKindOfPath() {
        String[] paths = {"", "a/b", "/", "/a/b", "~", "~user", "~user/x", "~user\\x", "C:", "C:\\x", "c:x", "1:", ":a",
            "//server/share", "\\\\server\\share", "//", "///x"};
        int[] lengths = {0, 0, 1, 1, 2, 6, 6, 6, 2, 3, 2, -1, -1, 9, 9, -1, -1};
        for (int i = 0; i < paths.length; i++) {
            assertEquals(paths[i], lengths[i], PathUtils.rootLength(paths[i]));
        }
    }
}
