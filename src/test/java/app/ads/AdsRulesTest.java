package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
                (key.equals("key_a") ? a : b).append(ads.interstitialAd.isLoading() ? 'L' : '-');
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The count starts from 1 and is raised before the check: key_a (every 2nd) hits on counts 2, 4, 6;
        // key_b (the default, every 3rd) on counts 3 and 6.
        assertEquals("L-L-L-", a.toString());
        assertEquals("-L--L-", b.toString());
        assertEquals(7, AppState.getAppPreference().getInt("count_key_a", 0));
    }

    @Test
    public void anUnsetAdFrequencyIsTheDefaultAndZeroFallsBackToItAsAModulus() {
        PreferenceStore store = AppState.getAppPreference();
        assertEquals(PreferenceStore.DEFAULT_INTERVAL, store.getCountValue("key_exitCount"));
        store.putKeyCount("key_exitCount", 0);
        assertEquals(0, store.getCountValue("key_exitCount"));
        assertEquals(PreferenceStore.DEFAULT_INTERVAL, store.getInterval("key_exitCount"));
    }
}
