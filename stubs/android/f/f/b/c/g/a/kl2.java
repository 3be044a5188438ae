// Stand-in for the ads SDK's native ad-loader builder and the Loader it builds.
package f.f.b.c.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class kl2 {
    private final String adUnitId;
    private sj2 adListener;

    public kl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Set the native-ad loaded listener; nothing fills, so it is never called
    public void z5(i5 listener) throws RemoteException {
    }

    // Set the ad listener
    public void U4(sj2 listener) throws RemoteException {
        this.adListener = listener;
    }

    // Build the loader
    public Loader L5() throws RemoteException {
        return new Loader(adUnitId, adListener == null ? null : adListener.a);
    }

    public static final class Loader {
        private final String adUnitId;
        private final AdListener listener;

        Loader(String adUnitId, AdListener listener) {
            this.adUnitId = adUnitId;
            this.listener = listener;
        }

        // Load: there is no ad service, so the failure goes to the ad listener on the main thread
        public void v5(en2 request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad service for " + adUnitId));
                    }
                }
            });
        }
    }
}
