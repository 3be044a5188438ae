/*
 * Decides whether to show the interstitial held by an AdManager for one ad key. It first stores
 * the listener on the manager and sets reloadInterstitial. It then reads the per-key counter and
 * interval from AppState.appPreference; for example, count 6 with interval 3 qualifies, and count
 * 0 never does. A qualifying count with a ready ad records the show time and shows the ad. A
 * qualifying count without a ready ad calls the listener at once and starts a new load.
 */
package app.ads;

import android.os.RemoteException;

import app.state.AppState;

import com.google.android.gms.ads.InterstitialAd;

import f.f.b.c.g.a.in2;
import f.f.b.c.g.a.nl2;

public final class InterstitialTask implements Runnable {
    public final AdManager manager;
    public final String adKey;
    public final AdManager.OnAdClosedListener listener;

    @Override
    public final void run() {
        // Both fields are set before any check, so they stay set even when nothing is shown.
        manager.adClosedListener = listener;
        manager.reloadInterstitial = true;
        // Only every n-th request for this key shows the interstitial
        if (AppState.appPreference.getInt("count_" + adKey, 1) != 0
                && AppState.appPreference.getInt("count_" + adKey, 1)
                        % AppState.appPreference.getInterval(adKey) == 0) {
            InterstitialAd interstitialAd = manager.interstitialAd;
            if (interstitialAd != null) {
                in2 adLoader = interstitialAd.a_4;
                boolean loaded = false;
                try {
                    // A RemoteException is logged, and the ad is then treated as not loaded.
                    nl2 remoteAd = adLoader.e;
                    if (remoteAd != null) {
                        loaded = remoteAd.d0();
                    }
                } catch (RemoteException e) {
                    f.f.b.c.b.a.f3("#007 Could not call remote method.", e);
                }
                if (loaded) {
                    AppState.lastShownTime = System.currentTimeMillis();
                    manager.interstitialAd.show();
                    return;
                }
            }

            if (listener != null) {
                listener.onAdClosed();
            }

            InterstitialAd currentAd = manager.interstitialAd;
            // A new load starts only when the ad object exists and is not already loading.
            if (currentAd != null && !currentAd.isLoading()) {
                manager.loadAd();
            }
        }
    }

    public InterstitialTask(AdManager manager, String adKey, AdManager.OnAdClosedListener listener) {
        this.manager = manager;
        this.adKey = adKey;
        this.listener = listener;
    }
}
