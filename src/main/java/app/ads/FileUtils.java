package app.ads;

import java.io.File;

/**
 * Checks for wallpaper files already on disk, so a download can be skipped.
 */
public final class FileUtils {

    /**
     * True when the folder dir + groupId exists and holds at least count files.
     */
    public static boolean hasEnoughFiles(int groupId, int count, String dir) {
        File[] files = new File(dir + groupId + "/").listFiles();
        return files != null && files.length >= count;
    }

    /**
     * True when dir + fileName is a file. An unfinished download is kept under a ".temp" name, so
     * it does not match.
     */
    public static boolean hasMatchingFile(String fileName, String dir) {
        return new File(dir + fileName).isFile();
    }
}
