/*
 * Runs the launch screen. A tapped push message that carries a url opens that link and ends here.
 * Otherwise it resets the per-run counters in AppState and shows a random background taken from
 * favourite 4K previews or downloaded 4K files. It then registers a receiver and broadcasts to it.
 * Last, it either loads a splash interstitial on every n-th start or opens MainActivity after 100
 * ms. Both the ad closing and the ad failing to load lead on to MainActivity.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selravia.parallax.hd.livewallpaper.firebase.dbBroadcast;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.ads.FavoriteDatabase;
import app.wallpaper.parallax.hd.live.keys.Keys;
import app.state.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class SplashActivity extends AppCompatActivity {
    public Bitmap backgroundBitmap;
    /**
     * Logs click, impression and request events to analytics; showing, closing and failing to load
     * drive the move to MainActivity.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            Bundle bundle = new Bundle();
            bundle.putInt("ad_splash_click", 1);
            MyApplication.getAnalytics().logEvent("Ad_click", bundle);
        }

        @Override
        public void onAdClosed() {
            openMainDelayed(100);
        }

        @Override
        public void onAdImpression() {
            Bundle bundle = new Bundle();
            bundle.putInt("ad_splash_impression", 1);
            MyApplication.getAnalytics().logEvent("Ad_impression", bundle);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            openMainDelayed(100);
        }

        @Override
        public void onAdLoaded() {
            Bundle bundle = new Bundle();
            bundle.putInt("ad_splash_request", 1);
            MyApplication.getAnalytics().logEvent("Ad_request", bundle);
            // Shown as soon as it loads; openMainDelayed runs later from onAdClosed.
            SplashActivity.this.interstitialAd.show();
        }
    };
    public InterstitialAd interstitialAd;
    public HashMap viewCache;
    public dbBroadcast settingsReceiver;

    /**
     * Posts to the main looper. finish() removes the splash so that Back from MainActivity does
     * not return to it.
     */
    public final void openMainDelayed(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }, delayMillis);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both extras must be present; the url is opened in a browsable activity and the rest of
        // setup is skipped.
        if (getIntent().hasExtra("google.message_id") && getIntent().hasExtra("url")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(getIntent().getStringExtra("url")));
            startActivity(intent);
            finish();
            return;
        }
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Resets the interstitial counter and the session flags; isReady false lets MainActivity
        // show the rating prompt again.
        AppState.getAppPreference().preferences.edit().putInt("count_key_interCount", 0).apply();
        AppState.isReady = false;
        AppState.lastShownTime = 0L;
        AppState.lastClickTime = 0L;
        // Background candidates: favourite 4K previews plus downloaded 4K wallpapers
        SQLiteDatabase readableDatabase = new FavoriteDatabase(this).getReadableDatabase();
        ArrayList<String> imagePaths = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("SELECT preview_file FROM tbl_favorite WHERE wallpaper_type=?", new String[]{"4K"});
        // The do-while reads a row before it tests, so an empty cursor must not enter the loop.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                imagePaths.add(cursor.getString(cursor.getColumnIndex("preview_file")));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        readableDatabase.close();
        File file = new File(AppState.getM4KWallpaperDirectory());
        // Creating the directory first lets list() return an empty array on the first run.
        file.mkdirs();
        String[] names = file.list();
        for (String child : names) {
            String name = new File(child).getName();
            // Only take files whose name has exactly one dot
            char dot = '.';
            int index = 0;
            int dotCount = 0;
            while (true) {
                if (index >= name.length()) {
                    break;
                }
                if (name.charAt(index) == dot) {
                    dotCount++;
                }
                index++;
            }
            // Example: "img.jpg" has one dot and is added; "img.jpg.part" has two and "img" has
            // none, so both are skipped.
            if (dotCount == 1) {
                imagePaths.add(AppState.getM4KWallpaperDirectory() + child);
            }
        }
        if (imagePaths.size() > 0) {
            String imagePath = imagePaths.get(new Random().nextInt(imagePaths.size()));
            // decodeFile returns null for an unreadable file, which makes createScaledBitmap
            // throw; the catch then leaves the default background.
            try {
                this.backgroundBitmap = BitmapFactory.decodeFile(imagePath);
                Resources resources = getResources();
                int widthPixels = resources.getDisplayMetrics().widthPixels;
                int heightPixels = resources.getDisplayMetrics().heightPixels;
                // Stretched to the exact screen size; the aspect ratio is not kept.
                this.backgroundBitmap = Bitmap.createScaledBitmap(this.backgroundBitmap, widthPixels, heightPixels, true);
                if (this.viewCache == null) {
                    this.viewCache = new HashMap();
                }
                View view = (View) this.viewCache.get(R.id.iv_background);
                if (view == null) {
                    view = findViewById(R.id.iv_background);
                    this.viewCache.put(R.id.iv_background, view);
                }
                ((ImageView) view).setImageBitmap(this.backgroundBitmap);
            } catch (Exception unused) {
            }
        }
        this.settingsReceiver = new dbBroadcast();
        // The receiver is registered before the broadcast is sent so that it gets this broadcast.
        registerReceiver(this.settingsReceiver, new IntentFilter("android.intent.action.WALLPAPER_FB_DB_RECEIVED"));
        Intent settingsIntent = new Intent();
        settingsIntent.setAction("android.intent.action.WALLPAPER_FB_DB_RECEIVED");
        sendBroadcast(settingsIntent);
        // Show the splash interstitial on every n-th start, n being the stored splash count
        if (AppState.getAppPreference().getCountValue(Keys.SPLASH_COUNT) != 0) {
            // A stored interval of 0 turns the ad off. Example: with interval 3, a missing counter
            // reads as 1, so the first start stores 2 (2 % 3 != 0, no ad) and the next stores 3 (3
            // % 3 == 0, ad).
            AppState.getAppPreference().putInt(new StringBuilder("count_").append(Keys.SPLASH_COUNT).toString(),
                    AppState.getAppPreference().getInt(new StringBuilder("count_").append(Keys.SPLASH_COUNT).toString(), 1) + 1);
            int splashCount = AppState.getAppPreference().getInt(new StringBuilder("count_").append(Keys.SPLASH_COUNT).toString(), 1);
            if (splashCount % AppState.getAppPreference().getCountValue(Keys.SPLASH_COUNT) == 0) {
                this.interstitialAd = new InterstitialAd(this);
                String adUnitId = AppState.getAppPreference().getString(Keys.ID_SPLASH_INTERSTITIAL, "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");
                this.interstitialAd.setAdUnitId(adUnitId);
                this.interstitialAd.setAdListener(this.adListener);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(requestBuilder);
                this.interstitialAd.loadAd(adRequest);
                // Returning skips the direct openMainDelayed call; the ad listener moves on to
                // MainActivity instead.
                return;
            }
        }
        openMainDelayed(100);
    }

    /**
     * On the push-message path no receiver was registered, so the null check prevents
     * unregistering a receiver that does not exist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Bitmap bitmap = this.backgroundBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (this.settingsReceiver != null) {
            unregisterReceiver(this.settingsReceiver);
        }
    }
}
