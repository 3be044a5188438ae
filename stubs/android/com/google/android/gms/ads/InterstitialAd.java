// Stand-in for the ads SDK's InterstitialAd: there is no ad service, so every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.f.b.c.g.a.in2;

public final class InterstitialAd {
    // The remote ad stays unset (a_4.e == null): nothing is ever loaded
    public final in2 a_4 = new in2();
    private String adUnitId;
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public boolean isLoading() {
        return loading;
    }

    // Reported as failed to the listener on the main thread
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad service for " + adUnitId));
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // No ad is ever loaded, so there is nothing to show
    public void show() {
    }
}
