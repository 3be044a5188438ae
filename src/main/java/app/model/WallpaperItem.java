/*
 * Holds one wallpaper entry: two int ids, the type, preview and resourceData strings, and a
 * native-ad flag. All three strings are null-checked with Intrinsics.checkNotNullParameter in the
 * constructor and again in each setter, while the ints and the flag are unchecked. The marker
 * constructor only picks a default for the flag and then delegates, so the same checks run.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperItem {
    private int id;
    private int wallpaperId;
    private String type;
    private String preview;
    private String resourceData;
    /**
     * No code in this class reads this flag or changes other fields because of it.
     */
    private boolean isNativeAd;

    public WallpaperItem(int id, int wallpaperId, String type, String preview, String resourceData, boolean isNativeAd) {
        // The three strings go through Intrinsics.checkNotNullParameter before any field is set; the
        // two ints and the boolean take no check.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(preview, "preview");
        Intrinsics.checkNotNullParameter(resourceData, "resourceData");
        this.id = id;
        this.wallpaperId = wallpaperId;
        this.type = type;
        this.preview = preview;
        this.resourceData = resourceData;
        this.isNativeAd = isNativeAd;
    }

    // Uses false for isNativeAd when bit 0x20 of defaultsMask is set.
    public WallpaperItem(int id, int wallpaperId, String type, String preview, String resourceData,
                         boolean isNativeAd, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a defaultsMask of 0x20 forces isNativeAd to false, while 0x1F leaves the passed
        // value, since no other bit is tested and the marker is ignored.
        this(id, wallpaperId, type, preview, resourceData, (defaultsMask & 0x20) != 0 ? false : isNativeAd);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        Intrinsics.checkNotNullParameter(preview, "<set-?>");
        this.preview = preview;
    }

    public String getResourceData() {
        return resourceData;
    }

    public void setResourceData(String resourceData) {
        Intrinsics.checkNotNullParameter(resourceData, "<set-?>");
        this.resourceData = resourceData;
    }

    public boolean isNativeAd() {
        return isNativeAd;
    }

    public void setNativeAd(boolean nativeAd) {
        isNativeAd = nativeAd;
    }
}
