/*
 * Drawer toggle for the main screen that passes the activity, drawer, toolbar and two description
 * ids straight to the base toggle.
 */
package app.wallpaper.ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selravia.parallax.hd.livewallpaper.MainActivity;

public final class MainDrawerToggle extends ActionBarDrawerToggle {
  /**
   * openDescription and closeDescription are string resource ids that the base toggle uses for
   * accessibility.
   */
  public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
    super(activity, drawerLayout, toolbar, openDescription, closeDescription);
  }
}
