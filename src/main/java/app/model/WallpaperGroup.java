/*
 * Groups a list of ImageItem entries under an int id, a title and a tag, plus two flags and a type
 * string. The constructors form a chain: the six-argument form fills type with "" and the marker
 * form swaps in defaults by bitmask. Both end in the seven-argument constructor, so every path
 * runs its null checks. The setters for the strings and the list repeat those checks, while the id
 * and the flags can be set freely.
 */
package app.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperGroup {
    private int id;
    private String title;
    private String tag;
    /**
     * The list is kept by reference: the constructor and setMImages store the caller's list
     * itself, and getMImages returns that same object, so changes made through any holder show
     * here.
     */
    private ArrayList<ImageItem> mImages;
    private boolean isDownloaded;
    private boolean isNativeAd;
    private String type;

    public WallpaperGroup(int id, String title, String tag, ArrayList<ImageItem> mImages,
                          boolean isDownloaded, boolean isNativeAd, String type) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tag, "tag");
        // The list, like the strings, goes through Intrinsics.checkNotNullParameter; the booleans and
        // the id take no check.
        Intrinsics.checkNotNullParameter(mImages, "mImages");
        Intrinsics.checkNotNullParameter(type, "type");

        this.id = id;
        this.title = title;
        this.tag = tag;
        this.mImages = mImages;
        this.isDownloaded = isDownloaded;
        this.isNativeAd = isNativeAd;
        this.type = type;
    }

    // The native-ad placeholder form: type "".
    public WallpaperGroup(int id, String title, String tag, ArrayList<ImageItem> mImages, boolean isDownloaded, boolean isNativeAd) {
        this(id, title, tag, mImages, isDownloaded, isNativeAd, "");
    }

    // Uses false, false and "" for the last three values when bits 0x10, 0x20 and 0x40 of defaultsMask are set.
    public WallpaperGroup(int id, String title, String tag, ArrayList mImages, boolean isDownloaded,
                          boolean isNativeAd, String type, int defaultsMask, DefaultConstructorMarker marker) {
        // Worked case: a defaultsMask of 0x30 gives false for both flags and keeps the given type,
        // while 0x70 gives false, false and "". Bits below 0x10 are not tested here, so the id,
        // title, tag and list always pass through unchanged; the marker is never read.
        this(id, title, tag, mImages, (defaultsMask & 0x10) != 0 ? false : isDownloaded,
                (defaultsMask & 0x20) != 0 ? false : isNativeAd, (defaultsMask & 0x40) != 0 ? "" : type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }

    public ArrayList<ImageItem> getMImages() {
        return mImages;
    }

    public void setMImages(ArrayList<ImageItem> mImages) {
        Intrinsics.checkNotNullParameter(mImages, "<set-?>");
        this.mImages = mImages;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public boolean isNativeAd() {
        return isNativeAd;
    }

    public void setNativeAd(boolean nativeAd) {
        isNativeAd = nativeAd;
    }
}
