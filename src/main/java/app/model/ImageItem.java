/*
 * Holds one image entry as five mutable fields: a file name, two URL strings, a downloaded flag
 * and a type string. Each string passes through Intrinsics.checkNotNullParameter both in the
 * constructor and in its setter, so a null string throws when it is handed in rather than later
 * when it is read; the boolean has no such guard. The marker constructor only picks a default for
 * the flag and then delegates to the main constructor, so the same null checks still run.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItem {
    private String mFileName;
    private String previewUrl;
    private String wallpaperUrl;
    private boolean isDownloaded;
    private String type;

    public ImageItem(String mFileName, String previewUrl, String wallpaperUrl, boolean isDownloaded, String type) {
        // The four strings go through Intrinsics.checkNotNullParameter before any field is assigned;
        // the boolean takes no check.
        Intrinsics.checkNotNullParameter(mFileName, "mFileName");
        Intrinsics.checkNotNullParameter(previewUrl, "previewUrl");
        Intrinsics.checkNotNullParameter(wallpaperUrl, "wallpaperUrl");
        Intrinsics.checkNotNullParameter(type, "type");
        this.mFileName = mFileName;
        this.previewUrl = previewUrl;
        this.wallpaperUrl = wallpaperUrl;
        this.isDownloaded = isDownloaded;
        this.type = type;
    }

    // Uses false for isDownloaded when bit 0x8 of defaultsMask is set.
    public ImageItem(String mFileName, String previewUrl, String wallpaperUrl, boolean isDownloaded, String type,
                     int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a defaultsMask of 8 gives false whatever isDownloaded was passed, while 0 or 7
        // keeps the passed value, since only bit 0x8 is tested; the marker argument is never read.
        this(mFileName, previewUrl, wallpaperUrl, (defaultsMask & 8) != 0 ? false : isDownloaded, type);
    }

    public String getMFileName() {
        return mFileName;
    }

    public void setMFileName(String mFileName) {
        Intrinsics.checkNotNullParameter(mFileName, "<set-?>");
        this.mFileName = mFileName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        Intrinsics.checkNotNullParameter(previewUrl, "<set-?>");
        this.previewUrl = previewUrl;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        Intrinsics.checkNotNullParameter(wallpaperUrl, "<set-?>");
        this.wallpaperUrl = wallpaperUrl;
    }

    /**
     * The getter is named isDownloaded rather than getIsDownloaded, and setDownloaded writes the
     * same field.
     */
    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
