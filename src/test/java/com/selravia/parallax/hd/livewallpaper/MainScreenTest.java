/*
 * Exercises the main activity's navigation: tab titles, the drawer's toolbar button and items, and
 * the options menu. It also checks the back key's order of closing the drawer, returning to home
 * and leaving. Buttons and drawer items are found through find(), which requires exactly one view
 * matching a text or content description. Each started screen is read from the shadow's next
 * started intent. The rating test drives the prompt through counters stored in the app preferences
 * and the static AppState.isReady flag, each set explicitly before each step.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import app.state.AppState;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: tabs, drawer, options menu, back; and the rating prompt's rule. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() {
        startServer();
    }

    @Before
    public void freshSession() {
        // Both are static, so they are cleared before each test to begin a fresh session.
        MyApplication.appService = null;
        AppState.isReady = false;
    }

    @Test
    public void tabsDrawerMenuAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Six tabs: home at 0 and the five list tabs at 1 to 5.
        String[] titles = {"HOME", "4K WALLPAPER", "CLOCK WALLPAPER", "QUOTES WALLPAPER", "LIVE WALLPAPER", "4D WALLPAPER"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).customView.findViewById(R.id.tabTextView)).getText().toString());
        }

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The toolbar's navigation button is found by its content description rather than an id.
        View drawerButton = find(main.findViewById(R.id.toolbar), ((Toolbar) main.findViewById(R.id.toolbar)).getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        drawerButton.performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The clock item is found by its visible title; it must switch the pager to index 2 and
        // close the drawer.
        find(nav, nav.getMenu().findItem(R.id.nav_clock_wallpaper).getTitle(), View.FIND_VIEWS_WITH_TEXT).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchWallpapersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(AskForRatingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        drawerButton.performClick();
        // Back first closes an open drawer, then returns from another tab to home, and leaves
        // through ExitActivity only from home.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(2, pager.getCurrentItem());
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        // Null confirms the back press that returned to home started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsAndMenuShareOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FavoriteWallpaperActivity.class.getName(), tapDrawer(main, R.id.nav_favorite).getComponent().getClassName());
        assertEquals(AskForRatingActivity.class.getName(), tapDrawer(main, R.id.nav_rate).getComponent().getClassName());
        Intent share = tapDrawer(main, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with an id query holding the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + main.getPackageName()));
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does.
        Intent mail = tapDrawer(main, R.id.nav_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@wallpapers.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent policy = tapDrawer(main, R.id.nav_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://apps.example/policy.html", policy.getDataString());

        // The disclaimer opens a dialog, not a screen, so no intent is started.
        assertNull(tapDrawer(main, R.id.nav_disclaimer));
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.btn_agree).performClick();
        assertFalse(disclaimer.isShowing());

        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** Opens the drawer, taps the item and returns the screen it started; the drawer closes. */
    private static Intent tapDrawer(MainActivity main, int item) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        find(toolbar, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        NavigationView nav = main.findViewById(R.id.nav_view);
        find(nav, nav.getMenu().findItem(item).getTitle(), View.FIND_VIEWS_WITH_TEXT).performClick();
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void backAsksForRatingEveryNthOpenOncePerSessionUntilRated() {
        SharedPreferences prefs = AppState.getAppPreference().preferences;
        // With the open count at 2 and the asking interval at 3, this launch raises the count to
        // 3, a multiple of 3, so back asks for a rating.
        prefs.edit().putInt("app_open_count", 2).putInt("ask_rating_count", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, prefs.getInt("app_open_count", 0));
        assertEquals(AskForRatingActivity.class.getName(), backLeadsTo(main));
        assertEquals("once a session", ExitActivity.class.getName(), backLeadsTo(main));

        // Resetting isReady starts a new session for the checks that follow.
        AppState.isReady = false;
        prefs.edit().putBoolean("has_rating_given", true).commit();
        // A given rating stops the prompt whatever the count.
        assertEquals(ExitActivity.class.getName(), backLeadsTo(main));
        // 4 is not a multiple of 3, so no prompt; 6 is, so the prompt returns.
        prefs.edit().putBoolean("has_rating_given", false).putInt("app_open_count", 4).commit();
        assertEquals(ExitActivity.class.getName(), backLeadsTo(main));
        prefs.edit().putInt("app_open_count", 6).commit();
        assertEquals(AskForRatingActivity.class.getName(), backLeadsTo(main));
    }

    /**
     * Each back press must start a screen, since a null next intent fails at getComponent.
     */
    private static String backLeadsTo(MainActivity main) {
        main.onBackPressed();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Fails unless exactly one view under root matches, so an ambiguous title or description is
     * caught.
     */
    private static View find(View root, CharSequence text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
