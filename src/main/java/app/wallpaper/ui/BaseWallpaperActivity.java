/*
 * Base screen that, on creation, puts one shared ad manager into the application if none is
 * registered yet, so later screens reuse it.
 */
package app.wallpaper.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

public class BaseWallpaperActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(MyApplication.getAppService() == null) {
      // Built on the application context so the shared instance does not hold on to this screen
      // after it closes.
      MyApplication.setAppService(new AdManager(this.getApplicationContext(), true));
    }
  }
}
