/*
 * Holds app-wide state in static fields: storage and preference objects, four wallpaper directory
 * paths, the category and wallpaper-group lists, the selected group, and some flags and
 * timestamps. Storage, the preference store and the four directories start null, and their getters
 * throw Intrinsics' uninitialized-property exception while a field is unset, so each setter must
 * run before its getter. The setters reject null, so a set value can't be cleared back to null
 * through them.
 */
package app.state;

import app.ads.PreferenceStore;
import app.model.CategoryItem;
import app.model.WallpaperGroup;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AppState {
    /**
     * This instance carries no state of its own, because every other member is static.
     */
    public static final AppState INSTANCE = new AppState();
    public static f.h.a.a storage;
    /**
     * No accessor in this class reads or writes these two flags; code uses the public fields
     * directly.
     */
    public static boolean isReady;
    public static boolean isLoading;

    public static String liveWallpaperDirectory;
    public static String clockWallpaperDirectory;
    public static String m4KWallpaperDirectory;
    public static String m4DWallpaperDirectory;


    public static ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * This field has no initial value, and its getter returns null as it is, unlike the directory
     * getters; there is no setter here, so it is written through the public field.
     */
    public static WallpaperGroup selectedGroup;


    public static ArrayList<WallpaperGroup> wallpaperGroups = new ArrayList<>();
    public static int itemLimit = 20;

    public static long lastShownTime;
    public static long lastClickTime;

    public static PreferenceStore appPreference;

    public static final PreferenceStore getAppPreference() {
        PreferenceStore preference = appPreference;
        if (preference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appPreference");
            // This throw null is never reached, because throwUninitializedPropertyAccessException
            // always throws; it lets the compiler see that the branch ends.
            throw null;
        }

        return preference;
    }

    /**
     * This is another name for getAppPreference and throws the same way while the store is unset.
     */
    public static final PreferenceStore getSettings() {
        return getAppPreference();
    }

    public static final WallpaperGroup getSelectedGroup() {
        return selectedGroup;
    }

    /**
     * This is an alias for getM4KWallpaperDirectory and throws the same way while that directory
     * is unset.
     */
    public static final String get4KWallpaperDirectory() {
        return getM4KWallpaperDirectory();
    }

    public static final void setAppPreference(PreferenceStore store) {
        Intrinsics.checkNotNullParameter(store, "<set-?>");
        appPreference = store;
    }



    public static final String getM4DWallpaperDirectory() {
        String directory = m4DWallpaperDirectory;
        if (directory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m4DWallpaperDirectory");
            throw null;
        }

        return directory;
    }

    public static final void setM4DWallpaperDirectory(String directory) {
        Intrinsics.checkNotNullParameter(directory, "<set-?>");
        m4DWallpaperDirectory = directory;
    }

    public static final String getM4KWallpaperDirectory() {
        String directory = m4KWallpaperDirectory;
        if (directory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("m4KWallpaperDirectory");
            throw null;
        }

        return directory;
    }

    public static final void setM4KWallpaperDirectory(String directory) {
        Intrinsics.checkNotNullParameter(directory, "<set-?>");
        m4KWallpaperDirectory = directory;
    }

    public static final String getClockWallpaperDirectory() {
        String directory = clockWallpaperDirectory;
        if (directory == null) {
            // The exception names mClockWallpaperDirectory rather than the field's own name, and
            // the live directory and storage getters do the same.
            Intrinsics.throwUninitializedPropertyAccessException("mClockWallpaperDirectory");
            throw null;
        }

        return directory;
    }

    public static final void setClockWallpaperDirectory(String directory) {
        Intrinsics.checkNotNullParameter(directory, "<set-?>");
        clockWallpaperDirectory = directory;
    }


    public static final String getLiveWallpaperDirectory() {
        String directory = liveWallpaperDirectory;
        if (directory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLiveWallpaperDirectory");
            throw null;
        }

        return directory;
    }

    public static final void setLiveWallpaperDirectory(String directory) {
        Intrinsics.checkNotNullParameter(directory, "<set-?>");
        liveWallpaperDirectory = directory;
    }

    public static final f.h.a.a getStorage() {
        f.h.a.a currentStorage = storage;
        if (currentStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStorage");
            throw null;
        }

        return currentStorage;
    }

    public static final void setStorage(f.h.a.a newStorage) {
        Intrinsics.checkNotNullParameter(newStorage, "<set-?>");
        storage = newStorage;
    }



    /**
     * The list object itself is replaced rather than refilled, so anyone holding the previous list
     * keeps that old object.
     */
    public static final void setCategories(ArrayList<CategoryItem> newCategories) {
        Intrinsics.checkNotNullParameter(newCategories, "<set-?>");
        categories = newCategories;
    }



}
