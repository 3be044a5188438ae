/*
 * Application that sets up shared state once per process before any screen runs. It puts storage
 * and preferences into the app state, keeps the analytics instance, sets the four wallpaper
 * directories and, on API 26 and above, creates the default notification channel. It also holds
 * the static ad manager, which screens create lazily and read through getAppService, and an ad
 * settings field.
 */
package com.selravia.parallax.hd.livewallpaper.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.selravia.parallax.hd.livewallpaper.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdManager;
import app.ads.PreferenceStore;
import app.model.AdUnitSettings;
import app.state.AppState;

import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends MultiDexApplication {
  public static FirebaseAnalytics analytics;

  public static AdManager appService;

  public static AdUnitSettings appConfig;

  /**
   * Throws an uninitialized-property exception if called before onCreate assigns analytics; the
   * trailing throw null is never reached.
   */
  public static final FirebaseAnalytics getAnalytics() {
    FirebaseAnalytics firebaseAnalytics = MyApplication.analytics;
    if(firebaseAnalytics != null) {
      return firebaseAnalytics;
    }
    Intrinsics.throwUninitializedPropertyAccessException("analytics");
    throw null;
  }

  public static final AdManager getAppService() {
    // Stays null until a screen registers an ad manager, so callers check for null.
    return MyApplication.appService;
  }

  public static final void setAppService(AdManager adManager) {
    MyApplication.appService = adManager;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppState.setStorage(new f.h.a.a(this));
    AppState.setAppPreference(new PreferenceStore(this));
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(this)");
    MyApplication.analytics = firebaseAnalytics;
    // Storage must be set before these lines because each directory appends a fixed subpath to its
    // base. Each path ends with a slash so callers can append file names directly.
    AppState.setLiveWallpaperDirectory(AppState.getStorage().a() + "/wallpapers/live/");
    AppState.setM4KWallpaperDirectory(AppState.getStorage().a() + "/wallpapers/4K/");
    AppState.setClockWallpaperDirectory(AppState.getStorage().a() + "/wallpapers/Clocks/");
    AppState.setM4DWallpaperDirectory(AppState.getStorage().a() + "/wallpapers/4D/");
    // Notification channels exist only from API 26.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = this.getString(R.string.default_notification_channel_id);
      Intrinsics.checkNotNullExpressionValue(channelId, "getString(R.string.defau…_notification_channel_id)");
      String channelName = this.getString(R.string.default_notification_channel_id);
      Intrinsics.checkNotNullExpressionValue(channelName, "getString(R.string.defau…_notification_channel_id)");
      // IMPORTANCE_LOW lets notifications on this channel post without sound.
      NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
      // Creating a channel whose id already exists does not duplicate it, so running this on every
      // start is harmless.
      this.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }
    m.i.b.c.i(this);
  }
}
