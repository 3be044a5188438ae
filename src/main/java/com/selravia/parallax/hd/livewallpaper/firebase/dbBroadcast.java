/*
 * On any broadcast, attaches a listener to the "user" node of Firebase Realtime Database. The
 * listener maps the snapshot to AppConfig, stores it in MyApplication.appConfig, and copies its ad
 * counts, delays and ad unit ids into the app's preferences. The receiver unregisters itself from
 * LocalBroadcastManager right after attaching. The listener removes itself after its first result
 * or cancellation, using the reference kept in the shared field.
 */
package com.selravia.parallax.hd.livewallpaper.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.model.AppConfig;
import app.model.PrefKeys;
import app.state.AppState;

public class dbBroadcast extends BroadcastReceiver {
    public static final int defaultCode = 0;

    /**
     * The field is null until onReceive runs. It is kept so the listener can detach from the same
     * reference it was added to.
     */
    public DatabaseReference databaseReference;

    @Override
    public void onReceive(Context context, Intent intent  ) {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("user");
        // The listener receives the node's current value first, and the callback then removes it,
        // so later updates from the server are not applied.
        databaseReference.addValueEventListener(userListener);

        // This receiver only needs to fire once.
        try {
            // Any exception from unregistering is swallowed so that the database listener attached
            // above keeps working.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }catch (Exception e){}
    }

    /**
     * Field initializers run when the receiver is constructed, before onReceive can be called, so
     * this listener is never null when it is added.
     */
    public final ValueEventListener userListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // If the node is missing, the previous config and stored preferences stay as they
            // were, but the listener still detaches below.
            if (dataSnapshot.exists()) {
                // Child keys of the node are mapped onto AppConfig fields by name.
                MyApplication.appConfig = dataSnapshot.getValue(AppConfig.class);

                AppState.appPreference.putKeyCount(PrefKeys.SPLASH_COUNT, MyApplication.appConfig.countSplash);
                AppState.appPreference.putKeyCount(PrefKeys.INTER_COUNT, MyApplication.appConfig.countInter);
                AppState.appPreference.putKeyCount(PrefKeys.EXIT_COUNT, MyApplication.appConfig.countExit);

                // These values are written with literal keys through separate editors. Each apply
                // saves asynchronously.
                AppState.appPreference.preferences.edit().putInt("ask_rating_count", MyApplication.appConfig.askRatingCount).apply();
                AppState.appPreference.preferences.edit().putInt("interstitialDelay", MyApplication.appConfig.interstDelay).apply();
                AppState.appPreference.preferences.edit().putInt("bannerDelay", MyApplication.appConfig.bannerDelay).apply();
                AppState.appPreference.preferences.edit().putLong("loadingDialogDelay", MyApplication.appConfig.loadingDialogDelay).apply();
                AppState.appPreference.preferences.edit().putInt("key_native_grid_count", MyApplication.appConfig.nativeGridCount).apply();

                AppState.appPreference.putString(PrefKeys.ID_SPLASH_INTERSTITIAL, MyApplication.appConfig.adMobSplash);
                AppState.appPreference.putString(PrefKeys.ID_APP_BANNER, MyApplication.appConfig.adMobBanner);
                AppState.appPreference.putString(PrefKeys.ID_APP_INTERSTITIAL, MyApplication.appConfig.adMobInter);
                AppState.appPreference.putString(PrefKeys.ID_APP_NATIVE, MyApplication.appConfig.adMobNative);
            }
            // The listener detaches after its first delivery, whether or not the node existed.
            if (databaseReference!=null) databaseReference.removeEventListener(userListener);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
            // On cancellation, for example when database rules deny the read, nothing is written
            // and the listener detaches.
            if (databaseReference!=null) databaseReference.removeEventListener(userListener);
        }
    };

}
