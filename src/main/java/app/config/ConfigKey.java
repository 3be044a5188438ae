/*
 * Enum of four configuration keys, with no values or behaviour attached.
 */
package app.config;

public enum ConfigKey {
    WallpaperType,
    WallpaperPath,
    ParallaxLayers,
    ClockId;
}
