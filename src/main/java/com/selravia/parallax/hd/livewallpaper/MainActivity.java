/*
 * Runs the main screen: a toolbar, a navigation drawer and a ViewPager of six wallpaper tabs tied
 * to a TabLayout. onCreate wires the drawer and its toggle, bumps the stored app-open count, fills
 * the tab adapter and shows a banner. Selecting a page rebuilds the tab views through
 * updateTabView. Back presses close the drawer, then return to the first tab, then show either the
 * rating prompt or the exit interstitial. Every view lookup goes through findCachedViewById, whose
 * map all methods share.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.wallpaper.ui.BaseWallpaperActivity;
import app.wallpaper.ui.MainDrawerToggle;
import app.wallpaper.ui.MainNavigationListener;
import app.ui.gallery.TabPagerAdapter;
import app.wallpaper.clock.ClockFragment;
import app.wallpaper.clock.HomeFragment;
import app.wallpaper.clock.LiveWallpaperFragment;
import app.wallpaper.clock.QuotesWallpaperFragment;
import app.wallpaper.clock.Wallpaper4DFragment;
import app.wallpaper.clock.Wallpaper4KFragment;
import app.ads.AdManager;
import app.ads.PreferenceStore;
import app.wallpaper.parallax.hd.live.keys.Keys;
import app.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseWallpaperActivity {
    public static final int initialTab = 0;
    /**
     * Created lazily by findCachedViewById; a lookup that found nothing is stored as null and
     * retried on the next call, because a null entry reads the same as a missing one.
     */
    public HashMap viewCache;
    /**
     * Built in onCreate; updateTabView reads its views and titles, so no tab update may run before
     * onCreate sets it.
     */
    public TabPagerAdapter adapter;

    /**
     * The share text ends with a Play Store link built from this app's package name, sent as a
     * plain-text ACTION_SEND intent.
     */
    public final void shareApp() {
        String shareText = new StringBuilder("Set 4D Wallpaper, Live Wallpaper, 4K Wallpapers to your Home Screen, Click here to download \nhttps://play.google.com/store/apps/details?id=").append(getPackageName()).toString();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Each press handles only the first step that applies: close an open drawer, else go back to
     * tab 0, else prompt for a rating or exit.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findCachedViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            ((DrawerLayout) findCachedViewById(R.id.drawer_layout)).closeDrawers(false);
            return;
        }
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        if (viewPager.getCurrentItem() != 0) {
            ((ViewPager) findCachedViewById(R.id.viewPager)).setCurrentItem(0);
            return;
        }
        // Ask for a rating every "ask_rating_count" app starts, at most once per session
        if (AppState.getAppPreference().preferences.getInt("app_open_count", 1) % AppState.getAppPreference().preferences.getInt("ask_rating_count", 3) == 0 && AppState.getAppPreference().preferences.getBoolean("has_rating_given", false) == false && AppState.isReady == false) {
            // SplashActivity sets this flag back to false on the next start, so the prompt shows
            // at most once per run.
            AppState.isReady = true;
            startActivity(new Intent(this, AskForRatingActivity.class));
        } else {
            // If no ad manager exists, a back press on the first tab with no rating due does
            // nothing.
            AdManager adManager = MyApplication.appService;
            if (adManager != null) {
                // ExitActivity is started from the ad-closed callback; Keys.EXIT_COUNT is the key
                // AdManager is given for this placement.
                adManager.showInterstitial(this, Keys.EXIT_COUNT, new AdManager.OnAdClosedListener() {
                    @Override
                    public final void onAdClosed() {
                        Intent exitIntent = new Intent(MainActivity.this, ExitActivity.class);
                        MainActivity.this.startActivity(exitIntent);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any findCachedViewById call so that lookups find the inflated views.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        NavigationView navView = (NavigationView) findCachedViewById(R.id.nav_view);
        // The two section header items get MenuItemStyle applied over their whole title text with
        // a span.
        MenuItem moreOptionsItem = navView.getMenu().findItem(R.id.item_more_options);
        CharSequence moreOptionsTitle = moreOptionsItem.getTitle();
        SpannableString moreOptionsSpan = new SpannableString(moreOptionsTitle);
        moreOptionsSpan.setSpan(new TextAppearanceSpan(this, R.style.MenuItemStyle), 0, moreOptionsSpan.length(), 0);
        moreOptionsItem.setTitle(moreOptionsSpan);
        MenuItem wallpapersItem = ((NavigationView) findCachedViewById(R.id.nav_view)).getMenu().findItem(R.id.item_wallpapers);
        CharSequence wallpapersTitle = wallpapersItem.getTitle();
        SpannableString wallpapersSpan = new SpannableString(wallpapersTitle);
        wallpapersSpan.setSpan(new TextAppearanceSpan(this, R.style.MenuItemStyle), 0, wallpapersSpan.length(), 0);
        wallpapersItem.setTitle(wallpapersSpan);
        ((NavigationView) findCachedViewById(R.id.nav_view)).setItemIconTintList(null);
        ((NavigationView) findCachedViewById(R.id.nav_view)).setNavigationItemSelectedListener(new MainNavigationListener(this));
        MainDrawerToggle drawerToggle = new MainDrawerToggle(this, this, (DrawerLayout) findCachedViewById(R.id.drawer_layout), (Toolbar) findCachedViewById(R.id.toolbar), R.string.openDrawer, R.string.closeDrawer);
        DrawerArrowDrawable arrowDrawable = drawerToggle.mSlider;
        int whiteColor = ContextCompat.getColor(this, android.R.color.white);
        // The arrow paint is set to white only when it differs, and invalidateSelf makes the
        // drawable redraw with the new color.
        if (whiteColor != arrowDrawable.mPaint.getColor()) {
            arrowDrawable.mPaint.setColor(whiteColor);
            arrowDrawable.invalidateSelf();
        }
        DrawerLayout drawerLayout = (DrawerLayout) findCachedViewById(R.id.drawer_layout);
        // Register the toggle as a drawer listener
        if (drawerLayout.mListeners == null) {
            drawerLayout.mListeners = new ArrayList<>();
        }
        drawerLayout.mListeners.add(drawerToggle);
        // Moves the icon to match the drawer's current state: 1.0 when the start drawer is open,
        // 0.0 when it is closed.
        drawerToggle.setPosition(drawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? 1.0f : 0.0f);
        if (drawerToggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable drawable = drawerToggle.mSlider;
            int descriptionRes = drawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
            // The warning is logged once per toggle; the flag stops it from repeating.
            if (!drawerToggle.mWarnedForDisplayHomeAsUp && !drawerToggle.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.mWarnedForDisplayHomeAsUp = true;
            }
            drawerToggle.mActivityImpl.setActionBarUpIndicator(drawable, descriptionRes);
        }
        PreferenceStore appPreference = AppState.getAppPreference();
        // Stored with default 0, so the first launch writes 1; onBackPressed reads this value to
        // decide on the rating prompt.
        int appOpenCount = AppState.getAppPreference().preferences.getInt("app_open_count", 0) + 1;
        appPreference.preferences.edit().putInt("app_open_count", appOpenCount).apply();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Tabs are added in display order, so index 0 is HOME, the page that onBackPressed returns
        // to.
        this.adapter = new TabPagerAdapter(fragmentManager, this);
        this.adapter.addFragment(new HomeFragment(), "HOME");
        this.adapter.addFragment(new Wallpaper4KFragment(), "4K WALLPAPER");
        this.adapter.addFragment(new ClockFragment(), "CLOCK WALLPAPER");
        this.adapter.addFragment(new QuotesWallpaperFragment(), "QUOTES WALLPAPER");
        this.adapter.addFragment(new LiveWallpaperFragment(), "LIVE WALLPAPER");
        this.adapter.addFragment(new Wallpaper4DFragment(), "4D WALLPAPER");
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(this.adapter);
        ((TabLayout) findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(R.id.viewPager));
        ((ViewPager) findCachedViewById(R.id.viewPager)).setOffscreenPageLimit(this.adapter.getCount());
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.updateTabView(position);
            }
        };
        // Register the page change listener
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageChangeListener);
        TabLayout tabLayout = (TabLayout) findCachedViewById(R.id.tabLayout);
        int tabCount = tabLayout.getTabCount();
        // Gives each tab the adapter's view; updateTabView(0) below then marks the first tab as
        // selected.
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = ((TabLayout) findCachedViewById(R.id.tabLayout)).getTabAt(index);
            tab.customView = null;
            tab.updateView();
            tab.customView = this.adapter.createTabView(index);
            tab.updateView();
        }
        updateTabView(0);
        AdManager adManager = MyApplication.appService;
        if (adManager != null) {
            adManager.showBanner(this, (RelativeLayout) findCachedViewById(R.id.ll_banner));
        }
    }

    /**
     * First every tab is given the adapter's view, then the selected tab alone gets a custom_tab
     * layout showing its title. Setting customView to null and calling updateView before each
     * assignment detaches the old view first.
     */
    public final void updateTabView(int position) {
        // Reset every tab to its default view, then give the selected tab the custom view
        TabLayout tabLayout = (TabLayout) findCachedViewById(R.id.tabLayout);
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = ((TabLayout) findCachedViewById(R.id.tabLayout)).getTabAt(index);
            tab.customView = null;
            tab.updateView();
            tab.customView = this.adapter.createTabView(index);
            tab.updateView();
        }
        // position must lie in 0..tabCount-1; getTabAt returns null outside that range.
        TabLayout.Tab selectedTab = ((TabLayout) findCachedViewById(R.id.tabLayout)).getTabAt(position);
        selectedTab.customView = null;
        selectedTab.updateView();
        TabPagerAdapter tabPagerAdapter = this.adapter;
        View tabView = LayoutInflater.from(tabPagerAdapter.context).inflate(R.layout.custom_tab, null);
        TextView titleView = (TextView) tabView.findViewById(R.id.tabTextView);
        // titles is indexed in the same order as the addFragment calls in onCreate.
        titleView.setText(tabPagerAdapter.titles.get(position));
        selectedTab.customView = tabView;
        selectedTab.updateView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        // action_more_apps opens the share intent; rate and search open their activities; any
        // other item goes to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.action_more_apps:
                shareApp();
                return true;
            case R.id.action_rate:
                intent = new Intent(this, AskForRatingActivity.class);
                break;
            case R.id.action_search:
                intent = new Intent(this, SearchWallpapersActivity.class);
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        startActivity(intent);
        return true;
    }

    /**
     * Looks up each id with findViewById only once and serves later calls from viewCache.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
