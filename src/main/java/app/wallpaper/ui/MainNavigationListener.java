/*
 * Handles taps in the main screen's navigation drawer. Section items move the main view pager to a
 * fixed page index. Other items open the favorites screen after an interstitial, show a disclaimer
 * dialog, offer an email chooser for feedback, open the policy page in a browser, open the rating
 * screen or share the app. Whatever the item, it is then marked checked, the drawer closes and the
 * tap is reported as handled.
 */
package app.wallpaper.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.dialogs.DisclaimerDialog;
import app.model.PrefKeys;

import com.selravia.parallax.hd.livewallpaper.AskForRatingActivity;
import com.selravia.parallax.hd.livewallpaper.FavoriteWallpaperActivity;
import com.selravia.parallax.hd.livewallpaper.MainActivity;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  public MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onNavigationItemSelected(MenuItem menuItem) {
    Intrinsics.checkNotNullParameter(menuItem, "menuItem");
    // Page indices per item are home 0, 4K 1, clock 2, quote 3, live 4 and 4D 5, and they pick
    // pages in the pager adapter's order.
    switch(menuItem.getItemId()) {
      case R.id.nav_4d_wallpaper: {
        ViewPager viewPager = (ViewPager)this.activity.findCachedViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setCurrentItem(5);
        break;
      }
      case R.id.nav_4k_wallpaper: {
        ViewPager viewPager = (ViewPager)this.activity.findCachedViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setCurrentItem(1);
        break;
      }
      case R.id.nav_auto_wallpaper: {
        // The auto wallpaper item takes no action of its own, but it is still checked and the
        // drawer still closes below.
        break;
      }
      case R.id.nav_clock_wallpaper: {
        ViewPager viewPager = (ViewPager)this.activity.findCachedViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setCurrentItem(2);
        break;
      }
      case R.id.nav_disclaimer: {
        new DisclaimerDialog(this.activity).show();
        break;
      }
      case R.id.nav_favorite: {
        // The favorites screen opens only from the ad-closed callback. With no ad manager
        // registered, this item does nothing beyond closing the drawer.
        AdManager adManager = MyApplication.getAppService();
        if(adManager != null) {
          adManager.showInterstitial(this.activity, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {
            @Override  // app.ads.AdManager$OnAdClosedListener
            public final void onAdClosed() {
              Intent intent = new Intent(MainNavigationListener.this.activity, FavoriteWallpaperActivity.class);
              MainNavigationListener.this.activity.startActivity(intent);
            }
          });
        }
        break;
      }
      case R.id.nav_feedback: {
        // A SEND intent typed message/rfc822 steers the chooser toward email apps, with recipient,
        // subject and body filled in.
        Intent intent = new Intent("android.intent.action.SEND");
        String[] recipients = new String[]{"feedback@wallpapers.example"};
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", "Valuable feedback for 4K Wallpaper");
        intent.putExtra("android.intent.extra.TEXT", "Type your feedback/suggestions here");
        intent.setType("message/rfc822");
        // createChooser shows the picker every time instead of going straight to a default app.
        this.activity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        break;
      }
      case R.id.nav_home: {
        ViewPager viewPager = (ViewPager)this.activity.findCachedViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setCurrentItem(0);
        break;
      }
      case R.id.nav_live_wallpaper: {
        ViewPager viewPager = (ViewPager)this.activity.findCachedViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setCurrentItem(4);
        break;
      }
      case R.id.nav_policy: {
        // Without this catch, having no app that handles VIEW for the link would crash.
        try {
          Uri uri = Uri.parse("https://apps.example/policy.html");
          this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
        catch(ActivityNotFoundException e) {
          // A long toast replaces the crash when no app can open the link.
          Toast.makeText(this.activity, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
        }
        break;
      }
      case R.id.nav_quote_wallpaper: {
        ViewPager viewPager = (ViewPager)this.activity.findCachedViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setCurrentItem(3);
        break;
      }
      case R.id.nav_rate: {
        Intent intent = new Intent(this.activity, AskForRatingActivity.class);
        this.activity.startActivity(intent);
        break;
      }
      case R.id.nav_share: {
        this.activity.shareApp();
        break;
      }
      default: {
        // Only ids not listed above reset the title to the app name; the listed items leave the
        // title unchanged.
        this.activity.setTitle(this.activity.getResources().getString(R.string.app_name));
      }
    }
    // Runs after every case, the no-op one included.
    menuItem.setChecked(true);
    ((DrawerLayout)this.activity.findCachedViewById(R.id.drawer_layout)).closeDrawers(false);
    // Returning true tells the navigation view to show the item as the selected one.
    return true;
  }
}
