/*
 * Robolectric tests for the wallpaper slider, reached from the main screen's list tabs. Before
 * each test, the remote settings are loaded through the dbBroadcast receiver, and the test waits
 * until MyApplication.appConfig is set. open builds MainActivity, tab switches the pager and waits
 * for the tab's grid to fill, row scrolls a list until an adapter position is laid out, and tap
 * clicks a tile and returns the slider intent. page and shownId locate the ViewPager2 page in view
 * and map it through AppState.wallpaperGroups to a wallpaper id. The tests then check tap
 * positions with ad rows in between, swiping, recreating the slider, and opening a preview.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.firebase.dbBroadcast;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The slider: a list tab's tap opens it at that wallpaper, a swipe moves it, a tap previews that kind. */
@RunWith(RobolectricTestRunner.class)
public class SliderTest {
    /**
     * Set by open and used by tab and tap, so open must run first in each test.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() {
        startServer();
    }

    @Before
    public void settings() {
        MyApplication.setAppService(null);
        // The shipped remote settings, as the splash reads them (nativeGridCount 6, the native ad unit).
        MyApplication.appConfig = null;
        new dbBroadcast().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        await(() -> MyApplication.appConfig != null);
    }

    /** The main screen, its tabs filled from the server. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        connect(main);
    }

    /** Shows a tab and returns its grid once laid out. */
    private RecyclerView tab(int index, int list) {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Each tab is a fragment whose view holds the grid, reached through the main screen's
        // adapter.
        RecyclerView grid = main.adapter.getItem(index).mView.findViewById(list);
        await(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** The row at an adapter position, scrolled into the laid-out range. */
    private static View row(RecyclerView list, int position) {
        // Up to 100 passes: each pass scans the laid-out children for the adapter position and
        // otherwise scrolls 50 px. The row fails after 5000 px of scrolling.
        for (int i = 0; i < 100; i++) {
            for (int k = 0; k < list.getChildCount(); k++) {
                if (list.getChildAdapterPosition(list.getChildAt(k)) == position) {
                    return list.getChildAt(k);
                }
            }
            list.scrollBy(0, 50);
        }
        throw new AssertionError("row " + position + " not shown");
    }

    /** Taps the tile and returns the slider intent it starts. */
    private Intent tap(View tile) {
        tile.performClick();
        // getNextStartedActivity removes the intent, so each tap's intent is read only once.
        Intent slider = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperSliderActivity.class.getName(), slider.getComponent().getClassName());
        return slider;
    }

    /** The slider's page in view (ViewPager2 pages are its inner RecyclerView's items). */
    private static View page(Activity slider) {
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) slider.findViewById(R.id.viewPager)).getChildAt(0);
        // The page in view is the scroll offset divided by the page width. An offset of 1440 on a
        // 720-wide pager gives page 2.
        return row(pages, pages.computeHorizontalScrollOffset() / pages.getWidth());
    }

    private static int shownId(Activity slider) {
        View page = page(slider);
        // The page's adapter position indexes AppState.wallpaperGroups, so the slider is expected
        // to page over that list.
        return AppState.wallpaperGroups.get(((RecyclerView) page.getParent()).getChildAdapterPosition(page)).getId();
    }

    @Test
    public void tapAfterAdRowOpensThatWallpaperSwipeMovesTapPreviews() {
        open();
        RecyclerView grid = tab(1, R.id.rv_4k_wallpapers);
        // 23 rows are 20 wallpapers plus 3 ad rows.
        await(() -> grid.getAdapter().getItemCount() == 23);
        // Rows 0-5 are 101-106, row 6 an ad, row 8 is wallpaper 108.
        View tile = row(grid, 8);
        Intent open = tap(tile);
        // The position passed on is the wallpaper's index without ads: adapter row 8 minus the one
        // ad row above it is index 7.
        assertEquals(7, open.getIntExtra("position", -1));
        // The slider's list holds only the 20 wallpapers, with ads left out.
        assertEquals(20, AppState.wallpaperGroups.size());
        assertEquals(108, AppState.wallpaperGroups.get(7).getId());
        assertEquals("a second tap on the same tile", 7, tap(tile).getIntExtra("position", -1));

        WallpaperSliderActivity slider = Robolectric.buildActivity(WallpaperSliderActivity.class, open).setup().get();
        // idle lets the pager scroll to the starting position before the page in view is read.
        idle(200);
        assertEquals(108, shownId(slider));
        View pager = slider.findViewById(R.id.viewPager);
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // A drag from 80% to 20% of the width in six steps of 10%, each 10 ms apart, is far enough
        // to move one page to the right.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 6; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.8f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
        idle(200);
        assertEquals(109, shownId(slider));

        page(slider).performClick();
        // Tapping a page opens the preview for that kind and sets AppState.selectedGroup to the
        // wallpaper shown, not the one first tapped.
        Intent preview = shadowOf(slider).getNextStartedActivity();
        assertEquals(Wallpaper4KPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("4K", preview.getStringExtra("type"));
        assertEquals(109, AppState.selectedGroup.getId());
    }

    @Test
    public void liveAnd4dTabsOpenTheTappedWallpaperAndItsPreview() {
        // A grid count of 2 puts an ad row after every two tiles, as the row comment below lays
        // out.
        AppState.getAppPreference().putInt("key_native_grid_count", 2);
        open();
        // Each entry holds the tab index, the grid's view id, and the wallpaper id expected third
        // in that tab.
        int[][] tabs = {{4, R.id.rv_live_wallpapers, 403}, {5, R.id.rv_4d_wallpapers, 503}};
        Class<?>[] previews = {WallpaperLivePreviewActivity.class, Wallpaper4DPreviewActivity.class};
        for (int i = 0; i < 2; i++) {
            // Rows: first, second, ad, third.
            View tile = row(tab(tabs[i][0], tabs[i][1]), 3);
            // Two taps on the same tile; the second tap's intent must still give position 2.
            tap(tile);
            Intent open = tap(tile);
            assertEquals(2, open.getIntExtra("position", -1));
            assertEquals(tabs[i][2], AppState.wallpaperGroups.get(2).getId());
            ActivityController<WallpaperSliderActivity> screen = Robolectric.buildActivity(WallpaperSliderActivity.class, open).setup();
            idle(200);
            assertEquals(tabs[i][2], shownId(screen.get()));
            // Turning the phone makes the slider again, on the same wallpaper and the same list.
            int slots = AppState.wallpaperGroups.size();
            WallpaperSliderActivity slider = screen.recreate().get();
            idle(200);
            assertEquals(slots, AppState.wallpaperGroups.size());
            assertEquals(tabs[i][2], shownId(slider));
            page(slider).performClick();
            // previews[i] pairs with tabs[i]: Live opens the live preview and 4D opens the 4D
            // preview.
            assertEquals(previews[i].getName(), shadowOf(slider).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
