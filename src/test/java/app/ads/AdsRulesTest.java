package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Looper;
import app.state.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the ad, preference and favourite paths rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialIsAskedForOnEveryNthCallPerKeyAndTheCallerIsAlwaysReleased() {
        AppState.getAppPreference().putKeyCount("key_a", 2);
        AdManager ads = new AdManager(app, false);
        int[] released = {0};
        StringBuilder a = new StringBuilder();
        StringBuilder b = new StringBuilder();
        for (int call = 1; call <= 6; call++) {
            for (String key : new String[]{"key_a", "key_b"}) {
                int before = released[0];
                ads.showInterstitial(app, key, () -> released[0]++);
                assertEquals(before + 1, released[0]);
                // No ad is ever ready, so the n-th call starts a load instead of showing one.
                (key.equals("key_a") ? a : b).append(ads.interstitialAd.a() ? 'L' : '-');
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The count starts from 1 and is raised before the check: key_a (every 2nd) hits on counts 2, 4, 6;
        // key_b (the default, every 3rd) on counts 3 and 6.
        assertEquals("L-L-L-", a.toString());
        assertEquals("-L--L-", b.toString());
        assertEquals(7, AppState.getAppPreference().getInt("count_key_a", 0));
        assertFalse(ads.isLoaded());
    }

    @Test
    public void preferenceNamesShareRawKeysAndDefaults() {
        PreferenceStore store = AppState.getAppPreference();
        SharedPreferences raw = store.preferences;
        store.putCount("WallpaperType", 1);
        store.putKeyCount("key_interCount", 4);
        store.putPreference("WallpaperPath", "/a.jpg");
        store.putJsonString("ParallaxLayers", "[1]");
        store.putSetting("setting", "{}");
        assertEquals(1, raw.getInt("WallpaperType", 0));
        assertEquals(4, store.getInterval("key_interCount"));
        assertEquals("/a.jpg", raw.getString("WallpaperPath", ""));
        assertEquals("[1]", store.getString("ParallaxLayers", ""));
        assertEquals("{}", raw.getString("setting", ""));
        assertSame(raw, app.getSharedPreferences("app_preferences", 0));

        assertEquals(PreferenceStore.DEFAULT_INTERVAL, store.getCountValue("key_exitCount"));
        store.putKeyCount("key_exitCount", 0);
        assertEquals(0, store.getCountValue("key_exitCount"));
        assertEquals(PreferenceStore.DEFAULT_INTERVAL, store.getInterval("key_exitCount"));

        assertEquals(5, store.getNativeAdInterval(5));
        raw.edit().putInt("key_native_grid_count", 6).apply();
        assertEquals(6, store.getNativeAdInterval(0));
        assertEquals(6, store.getAdInterval(0));
        assertEquals(6, store.getPlaceholderInterval(0));
    }

    @Test
    public void favouritesAreKeyedOnTheWallpaperId() {
        FavoriteDatabase db = new FavoriteDatabase(app);
        for (int id : new int[]{50, 60}) {
            ContentValues row = new ContentValues();
            row.put("wallpaper_id", id);
            row.put("wallpaper_type", "4K");
            assertTrue(db.insertFavorite(row));
        }
        FavoriteDatabase other = new FavoriteDatabase(app);
        assertTrue(other.isFavorite(50));
        assertFalse(other.isFavorite(1)); // the row id of 50, not a wallpaper id
        assertTrue(db.removeFavorite(50));
        assertFalse(db.removeFavorite(50));
        assertFalse(other.isFavorite(50));
        assertTrue(other.isFavorite(60));
    }
}
