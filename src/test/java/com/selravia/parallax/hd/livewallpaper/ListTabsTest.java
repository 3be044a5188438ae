/*
 * Checks the five wallpaper list tabs of the main screen against the server's catalogue. TABS
 * gives each tab's pager index, list id, first group id, group count and type. From these,
 * expected() builds a row string of ids with "ad" after every interval-th group, which rows()
 * reads back from the adapter by reflection. Tests select a tab by tapping its title, wait for the
 * loading view to hide and compare rows. They then scroll with scrollToEnd to trigger or refuse
 * the next page. The grid count is set to 6 before each test and the static itemLimit is reset to
 * 20 after it.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.model.WallpaperGroup;
import app.state.AppState;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.StringJoiner;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** The five list tabs: pages with ad rows, paging end, retry, a tap opens the slider; and the paging rules. */
@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {
    /** A list tab: pager index, its list's id, the catalogue's first group id and group count, the slider's categoryType. */
    record Tab(int index, int list, int firstId, int count, String type) {
    }

    /**
     * 4K and Quotes use the same list id; each is looked up within its own page's view, so they do
     * not clash. Only 4K (25) and Quotes (22) need more than one page of 20.
     */
    static final Tab[] TABS = {
        new Tab(1, R.id.rv_4k_wallpapers, 101, 25, "4K"),
        new Tab(2, R.id.rv_clock_wallpapers, 301, 4, "Clock"),
        new Tab(3, R.id.rv_4k_wallpapers, 201, 22, "Quotes"),
        new Tab(4, R.id.rv_live_wallpapers, 401, 4, "Live"),
        new Tab(5, R.id.rv_4d_wallpapers, 501, 5, "4D"),
    };

    @BeforeClass
    public static void server() {
        startServer();
    }

    @Before
    public void shippedSettings() {
        // nativeGridCount as shipped in stubs/firebase/database.json
        AppState.getAppPreference().preferences.edit().putInt("key_native_grid_count", 6).commit();
    }

    @After
    public void defaultPageSize() {
        // Restored because the paging rules test shrinks the static page size to 6.
        AppState.itemLimit = 20;
    }

    @Test
    public void eachTabPagesWithAdRowsToItsEndAndOpensTheSlider() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        connect(main);
        for (Tab tab : TABS) {
            View page = select(main, tab);
            RecyclerView list = page.findViewById(tab.list());
            View loading = page.findViewById(R.id.ll_loading);
            // The loading view hiding marks the first page as done.
            await(() -> loading.getVisibility() == View.GONE);
            // Page 1 holds at most 20 groups; for 4K that is ids 101 to 120, with ads after 106,
            // 112 and 118.
            assertEquals(tab.type(), expected(tab, Math.min(tab.count(), 20), 6), rows(list));
            if (tab.count() > 20) {
                // Only tabs with more than one page of groups fetch page 2, and the loading view
                // must show at once.
                scrollToEnd(list);
                assertEquals(tab.type() + " asks for page 2", View.VISIBLE, loading.getVisibility());
                await(() -> loading.getVisibility() == View.GONE);
                assertEquals(tab.type(), expected(tab, tab.count(), 6), rows(list));
            }
            // An end scroll after the last page must not show loading again.
            scrollToEnd(list);
            assertEquals(tab.type() + " stops at its end", View.GONE, loading.getVisibility());

            // The last wallpaper, after every ad row: the slider gets its place among wallpapers alone
            shownAt(list, list.getAdapter().getItemCount() - 1).performClick();
            Intent slider = shadowOf(main).getNextStartedActivity();
            assertEquals(WallpaperSliderActivity.class.getName(), slider.getComponent().getClassName());
            assertEquals(tab.type(), slider.getStringExtra("categoryType"));
            // The slider's position counts wallpapers only, so the last one is count - 1 whatever
            // ad rows come before it: 24 for 4K's 25 groups.
            assertEquals(tab.count() - 1, slider.getIntExtra("position", -1));
            assertEquals(tab.count(), AppState.wallpaperGroups.size());
            // For 4K the last id is 101 + 25 - 1 = 125.
            assertEquals(tab.firstId() + tab.count() - 1, AppState.wallpaperGroups.get(tab.count() - 1).getId());
        }
    }

    @Test
    public void offlineTabsOfferRetryWhichLoadsTheFirstPageOnceOnline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(manager);
        // Saved before going offline so each tab can be brought back online.
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        connect(main);
        for (Tab tab : TABS) {
            View page = select(main, tab);
            View retry = page.findViewById(R.id.tv_try_again);
            assertEquals(tab.type(), View.VISIBLE, retry.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.ll_loading).getVisibility());
            retry.performClick();
            // The offline retry tap must show this toast and leave retry visible.
            assertEquals("No Internet Connection!!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, retry.getVisibility());

            network.setActiveNetworkInfo(online);
            retry.performClick();
            await(() -> page.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
            assertEquals(View.GONE, retry.getVisibility());
            // The offline tap kept the page number: this is page 1
            assertEquals(tab.type(), expected(tab, Math.min(tab.count(), 20), 6), rows(page.findViewById(tab.list())));
            // Offline again so the next tab also starts at its retry state.
            network.setActiveNetworkInfo(null);
        }
        // Reaching the end offline asks for nothing and leaves paging open for when the network is back
        View page = select(main, TABS[2]);
        RecyclerView quotes = page.findViewById(TABS[2].list());
        // Quotes has 22 groups, so an end scroll online would ask for page 2; offline it must show
        // no loading.
        scrollToEnd(quotes);
        assertEquals(View.GONE, page.findViewById(R.id.ll_loading).getVisibility());
        network.setActiveNetworkInfo(online);
        scrollToEnd(quotes);
        assertEquals("asks for page 2", View.VISIBLE, page.findViewById(R.id.ll_loading).getVisibility());
        await(() -> page.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        assertEquals(expected(TABS[2], TABS[2].count(), 6), rows(quotes));
    }

    @Test
    public void aSecondConnectivityBroadcastWhileATabLoadsSendsNoSecondRequest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Tab tab : TABS) {
            select(main, tab);
        }
        // Android's connectivity change action, sent sticky twice in a row so the second arrives
        // while the tabs are loading.
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        main.sendStickyBroadcast(change);
        main.sendStickyBroadcast(change);
        for (Tab tab : TABS) {
            View page = main.adapter.getItem(tab.index()).getView();
            await(() -> page.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
            idle(300);
            // A duplicate request would add page 1's groups twice, which this exact row string
            // would catch.
            assertEquals(tab.type(), expected(tab, Math.min(tab.count(), 20), 6), rows(page.findViewById(tab.list())));
        }
    }

    @Test
    public void aTabWhoseViewIsGoneIgnoresConnectivityAndLoadsOnceItsViewIsBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (Tab tab : TABS) {
            select(main, tab);
            // destroyItem removes each page's view while its fragment stays in the adapter.
            main.adapter.destroyItem(pager, tab.index(), main.adapter.getItem(tab.index()));
        }
        // With no tab view present, this connect must start nothing.
        connect(main);
        for (Tab tab : TABS) {
            // Re-creating the view must load the first page without another connect.
            main.adapter.instantiateItem(pager, tab.index());
            View page = select(main, tab);
            await(() -> page.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
            assertEquals(tab.type(), expected(tab, Math.min(tab.count(), 20), 6), rows(page.findViewById(tab.list())));
        }
    }

    @Test
    public void closingTheMainScreenWhileTabsLoadLeavesThemQuietly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        connect(controller.get());
        for (Tab tab : TABS) {
            select(controller.get(), tab);
        }
        // Tears the screen down while the tabs are loading, then idles. The test passes as long as
        // the late answers throw nothing.
        controller.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void adRowsFollowEveryNthGroupAFullPageAsksForMoreAnEmptyOneEnds() {
        // Interval 4 and a page size of 6 make the paging rules visible with small numbers.
        AppState.getAppPreference().preferences.edit().putInt("key_native_grid_count", 4).commit();
        AppState.itemLimit = 6;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        connect(main);
        // The short tabs, where the shipped interval places no ad
        for (Tab tab : new Tab[]{TABS[1], TABS[3], TABS[4]}) {
            View page = select(main, tab);
            await(() -> page.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
            // Clock and Live have 4 groups and 4D has 5, so each fits in one page of 6. Interval 4
            // adds an ad after the fourth.
            assertEquals(tab.type(), expected(tab, tab.count(), 4), rows(page.findViewById(tab.list())));
        }
        View page = select(main, TABS[0]);
        RecyclerView list = page.findViewById(R.id.rv_4k_wallpapers);
        View loading = page.findViewById(R.id.ll_loading);
        await(() -> loading.getVisibility() == View.GONE);
        // Page 2 adds 5 groups and an ad row, as many rows as itemLimit: not yet the end
        for (int pageNo = 2; pageNo <= 3; pageNo++) {
            scrollToEnd(list);
            assertEquals("asks for page " + pageNo, View.VISIBLE, loading.getVisibility());
            await(() -> loading.getVisibility() == View.GONE);
        }
        // All 25 4K groups are in, with an ad after every fourth: 25 ids and 6 ad rows.
        assertEquals(expected(TABS[0], 25, 4), rows(list));
        // The no-wallpaper message stays hidden while the list has rows.
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_wallpaper).getVisibility());
        scrollToEnd(list);
        assertEquals("an empty page 3 ends paging", View.GONE, loading.getVisibility());
    }

    /** Taps the tab's title and returns its page's view. */
    private static View select(MainActivity main, Tab tab) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(tab.index()).customView.getParent()).performClick();
        // A tap that misses the tab fails here rather than in the later row checks.
        assertEquals(tab.index(), ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // getView() is the fragment's current view, or null if it has been destroyed.
        return main.adapter.getItem(tab.index()).getView();
    }

    /** The groups' ids, "ad" after every interval-th group (none for an interval below 2). */
    private static String expected(Tab tab, int groups, int interval) {
        StringJoiner rows = new StringJoiner(",");
        for (int k = 1; k <= groups; k++) {
            rows.add(String.valueOf(tab.firstId() + k - 1));
            // For example, 7 groups with interval 6 and firstId 101 give
            // 101,102,103,104,105,106,ad,107.
            if (interval > 1 && k % interval == 0) {
                rows.add("ad");
            }
        }
        return rows.toString();
    }

    /** What the list's adapter shows, row by row; an ad row has the ad view type (1). */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        StringJoiner rows = new StringJoiner(",");
        try {
            // Reads the adapter's public wallpaperList field by reflection; a missing field
            // becomes an AssertionError.
            List<WallpaperGroup> groups = (List<WallpaperGroup>) adapter.getClass().getField("wallpaperList").get(adapter);
            // Every list entry, ad or not, must be exactly one adapter row, and its view type must
            // match its ad flag.
            assertEquals(groups.size(), adapter.getItemCount());
            for (int p = 0; p < groups.size(); p++) {
                assertEquals(groups.get(p).isNativeAd() ? 1 : 0, adapter.getItemViewType(p));
                rows.add(groups.get(p).isNativeAd() ? "ad" : String.valueOf(groups.get(p).getId()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return rows.toString();
    }

    /** Scrolls up a little, then as far down as the list goes, as a fling to the end would. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolling up first makes the downward scroll move the list even when it already sits at
        // its bottom.
        list.scrollBy(0, -1000);
        list.scrollBy(0, 1_000_000);
    }

    /**
     * Returns the child laid out for an adapter position. Rows scrolled off screen have no child,
     * so they end in the assertion error.
     */
    private static View shownAt(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("row " + position + " not shown");
    }
}
