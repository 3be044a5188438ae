/*
 * Drives the home tab and the category screens under Robolectric. Each test builds MainActivity or
 * a category activity and calls connect on it. It then waits with await until the loaded state
 * shows, and checks rows, visibility and the intent started next. The home fragment is taken from
 * the main activity's pager adapter at index 0, and its fields (categoriesLoaded and the three
 * category lists) are read directly. AppState is static state shared across tests, so settings()
 * resets the app service and the grid count before each test. The category list test also seeds
 * AppState.categories itself before building its screen.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.CategoryItem;
import app.state.AppState;
import app.wallpaper.clock.HomeFragment;
import apiserver.WallpaperApiServer;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home tab, and the category path: all categories of a kind -> one category's wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by home(), so the tests can reach the activity that hosts the fragment for connect,
     * started intents and the pager adapter.
     */
    private MainActivity main;

    /**
     * Runs once before any test in the class, so every test shares what startServer sets up.
     */
    @BeforeClass
    public static void server() {
        startServer();
    }

    @Before
    public void settings() {
        // Reset before each test because the application's service is static and outlives a single
        // test.
        MyApplication.setAppService(null);
        // Interval 6 puts an ad row after every sixth wallpaper. The 23-row counts below rely on
        // it: 20 quotes plus ad rows at 6, 13 and 20.
        AppState.getAppPreference().putInt("key_native_grid_count", 6);
    }

    private HomeFragment home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of the pager adapter is the home tab; the cast fails if that order changes.
        return (HomeFragment) main.adapter.getItem(0);
    }

    @Test
    public void sectionsFillEmptyOneHiddenViewAllOpensThatKind() {
        HomeFragment home = home();
        connect(main);
        // Waits on the fragment's flag rather than on views, because the section lists are filled
        // only after the categories arrive.
        await(() -> home.categoriesLoaded);
        RecyclerView quotes = (RecyclerView) home.findCachedView(R.id.rv_quotes_list);
        await(() -> quotes.getChildCount() > 0);
        // Expects three quotes categories, two 4D and three live; the 4K section gets none, which
        // the visibility checks below rely on.
        assertEquals(3, quotes.getAdapter().getItemCount());
        assertEquals("All Quotes", ((TextView) quotes.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(2, ((RecyclerView) home.findCachedView(R.id.rv_fourd_list)).getAdapter().getItemCount());
        assertEquals(3, home.liveCategories.size());
        assertEquals(View.VISIBLE, home.findCachedView(R.id.ll_quotes_wallpapers).getVisibility());
        // An empty section is hidden as a whole rather than shown with no rows.
        assertEquals(View.GONE, home.findCachedView(R.id.ll_fourk_wallpapers).getVisibility());
        assertEquals(View.GONE, home.findCachedView(R.id.ll_loading).getVisibility());

        // The three arrays are parallel: the button at index i must open the list screen with
        // types[i] and leave lists[i] in AppState.
        int[] buttons = {R.id.tv_view_all_live, R.id.tv_view_all_quotes, R.id.tv_view_all_4d};
        String[] types = {"Live", "Quotes", "4D"};
        Object[] lists = {home.liveCategories, home.quotesCategories, home.fourDCategories};
        for (int i = 0; i < 3; i++) {
            home.findCachedView(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(AllCategoryListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
            // assertSame requires the fragment to hand over its own list object through the shared
            // AppState.categories field, not an equal list.
            assertSame(lists[i], AppState.categories);
        }
    }

    @Test
    public void withoutNetworkRetryShowsAndRetryLoads() {
        HomeFragment home = home();
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        // A null active network makes the connectivity check report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        connect(main);
        View retry = home.findCachedView(R.id.tv_try_again);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, home.findCachedView(R.id.ll_loading).getVisibility());
        // Tapping retry while still offline must keep retry shown and load nothing.
        retry.performClick();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertFalse(home.categoriesLoaded);

        // Back online as connected Wi-Fi, a second tap loads the categories and hides retry.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        await(() -> home.categoriesLoaded);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(3, home.quotesCategories.size());
    }

    @Test
    public void aMalformedAnswerOffersRetry() {
        HomeFragment home = home();
        // Calls the receiver directly, with no network involved; a response carrying only a quotes
        // list must end loading and offer retry.
        home.categoryDataReceiver.onReceive(main, new Intent(home.categoryDataAction)
                .putExtra("response", "{\"quotesCategories\":[{\"id\":4,\"name\":\"All Quotes\"}]}"));
        assertEquals(View.VISIBLE, home.findCachedView(R.id.tv_try_again).getVisibility());
        assertEquals(View.GONE, home.findCachedView(R.id.ll_loading).getVisibility());
    }

    @Test
    public void withItsViewGoneHomeIgnoresConnectivity() {
        HomeFragment home = home();
        // destroyItem takes the fragment's view away while the fragment object stays, so the
        // connect that follows must not start a load.
        main.adapter.destroyItem(main.findViewById(R.id.viewPager), 0, home);
        connect(main);
        assertFalse(home.categoriesLoaded);
    }

    @Test
    public void aCategoryWhoseFirstPageFailedAsksForPageOneOnRetry() {
        // Kept so the online state can be restored after the offline step.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        String server = System.getProperty(WallpaperApiServer.URL_PROPERTY);
        // Points the API at port 1 on the loopback address so the first page request fails. The
        // finally block puts the real URL back even if setup throws.
        System.setProperty(WallpaperApiServer.URL_PROPERTY, "http://127.0.0.1:1/");
        CategoryWallpaperActivity category = Robolectric.buildActivity(CategoryWallpaperActivity.class, new Intent()
                .putExtra("categoryId", 4).putExtra("categoryType", "Quotes").putExtra("categoryName", "All Quotes")).setup().get();
        try {
            connect(category);
            // Gives the failing request time to finish before the URL is restored.
            idle(1000);
        } finally {
            System.setProperty(WallpaperApiServer.URL_PROPERTY, server);
        }
        // Offline, the next connect must show retry instead of loading.
        shadowOf(manager).setActiveNetworkInfo(null);
        connect(category);
        View retry = category.findViewById(R.id.tv_try_again);
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
        // Because the failed first page never arrived, retry must ask for page 1 again and not
        // page 2.
        retry.performClick();
        RecyclerView list = category.findViewById(R.id.rv_category_wallpapers);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("page 1: 20 quotes and 3 ad rows", 23, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryListOpensCategoryThatFillsAndPages() {
        // Seeds the list screen's data through AppState, since the screen reads its categories
        // from there.
        AppState.setCategories(new ArrayList<>(Arrays.asList(new CategoryItem(4, "All Quotes", "http://127.0.0.1:1/b.jpg"),
                new CategoryItem(5, "Morning", "http://127.0.0.1:1/b.jpg"))));
        AllCategoryListActivity all = Robolectric.buildActivity(AllCategoryListActivity.class,
                new Intent().putExtra("type", "Quotes")).setup().get();
        RecyclerView categories = all.findViewById(R.id.rv_category_list);
        await(() -> categories.getChildCount() == 2);
        // Tapping the first card must pass that category's id, the screen's type and the
        // category's name on.
        categories.getChildAt(0).findViewById(R.id.card_parent).performClick();
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(CategoryWallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("categoryId", -1));
        assertEquals("Quotes", open.getStringExtra("categoryType"));
        assertEquals("All Quotes", open.getStringExtra("categoryName"));

        // Builds the category screen from the very intent the list screen started.
        CategoryWallpaperActivity category = Robolectric.buildActivity(CategoryWallpaperActivity.class, open).setup().get();
        connect(category);
        RecyclerView list = category.findViewById(R.id.rv_category_wallpapers);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Page 1: 20 quotes, an ad row after every 6 (at 6, 13, 20).
        assertEquals(23, list.getAdapter().getItemCount());
        // View type 1 marks an ad row and 0 a wallpaper.
        for (int p = 0; p < 23; p++) {
            assertEquals("row " + p, p == 6 || p == 13 || p == 20 ? 1 : 0, list.getAdapter().getItemViewType(p));
        }
        await(() -> list.getChildCount() > 0);
        // Row 7, after the ad row, is quote 207: the slider gets its place among the quotes alone
        list.scrollBy(0, 400);
        // Only rows on screen are children, so the loop looks for adapter position 7 among them.
        // If that row is not shown, nothing is clicked and the intent check below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == 7) {
                list.getChildAt(i).performClick();
            }
        }
        Intent slider = shadowOf(category).getNextStartedActivity();
        assertEquals(WallpaperSliderActivity.class.getName(), slider.getComponent().getClassName());
        // Position 7 minus the one ad row above it gives 6, and AppState.wallpaperGroups holds
        // wallpapers only.
        assertEquals(6, slider.getIntExtra("position", -1));
        assertEquals(207, AppState.wallpaperGroups.get(6).getId());
        // Scrolling far down reaches the end and asks for page 2. That page adds the last 2 of the
        // 22 quotes with no ad row, so 23 + 2 = 25 rows.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 25);
        // A further end scroll after the short last page must ask for nothing more.
        list.scrollBy(0, 100000);
        idle(300);
        assertEquals("page 2 was the last", 25, list.getAdapter().getItemCount());
    }
}
