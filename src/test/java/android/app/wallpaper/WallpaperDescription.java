// Stand-in for the SDK 36 class that Robolectric's WallpaperManager shadow names; SDK 35 lacks it, and without it
// WallpaperManager cannot load under Robolectric. Nothing here calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
