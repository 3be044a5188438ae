package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app. Every put method writes the raw key, so a value
 * written through one name is read back through any other.
 */
public final class PreferenceStore {
    /**
     * Ad frequency used until the remote settings are stored; never 0, as it is a modulus.
     */
    public static final int DEFAULT_INTERVAL = 3;

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putCount(String key, int value) {
        putInt(key, value);
    }

    /**
     * Stores an ad frequency: the ad shows on every n-th request for this key.
     */
    public void putKeyCount(String key, int interval) {
        putInt(key, interval);
    }

    /**
     * The stored ad frequency; 0 means the remote settings turned this ad off.
     */
    public int getCountValue(String key) {
        return getInt(key, DEFAULT_INTERVAL);
    }

    /**
     * The stored ad frequency as a modulus: a value below 1 gives the default.
     */
    public int getInterval(String key) {
        int interval = getCountValue(key);
        return interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putPreference(String key, String value) {
        putString(key, value);
    }

    public void putJsonString(String key, String json) {
        putString(key, json);
    }

    public void putSetting(String key, String json) {
        putString(key, json);
    }

    /**
     * Every how many list items a native ad row goes in, from key_native_grid_count.
     */
    public int getNativeAdInterval(int defaultValue) {
        return getInt("key_native_grid_count", defaultValue);
    }

    public int getAdInterval(int defaultValue) {
        return getNativeAdInterval(defaultValue);
    }

    public int getPlaceholderInterval(int defaultValue) {
        return getNativeAdInterval(defaultValue);
    }
}
