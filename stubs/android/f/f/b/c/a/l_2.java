// Stand-in for the ads SDK's InterstitialAd (obfuscated l_2): there is no ad service, so every load fails.
package f.f.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.f.b.c.g.a.in2;

public final class l_2 {
    // The remote ad stays unset (a_4.e == null): nothing is ever loaded
    public final in2 a_4 = new in2();
    private String adUnitId;
    private c listener;
    private boolean loading;

    public l_2(Context context) {
    }

    // Is a load under way
    public boolean a() {
        return loading;
    }

    // Load: reported as failed to the listener on the main thread
    public void b(e request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.t(new m_2(3, "No fill: no ad service for " + adUnitId));
                }
            }
        });
    }

    // Set the listener
    public void c(c listener) {
        this.listener = listener;
    }

    // Set the ad unit id
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Show: no ad is ever loaded, so there is nothing to show
    public void f() {
    }
}
