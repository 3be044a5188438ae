package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;

import app.dialogs.AdLoadingDialog;
import app.model.PrefKeys;
import app.state.AppState;

import f.f.b.c.g.a.ak2;
import f.f.b.c.g.a.en2;
import f.f.b.c.g.a.hn2;
import f.f.b.c.g.a.i5;
import f.f.b.c.g.a.kl2;
import f.f.b.c.g.a.nl2;
import f.f.b.c.g.a.qa;
import f.f.b.c.g.a.rk2;
import f.f.b.c.g.a.sj2;
import f.f.b.c.g.a.wk2;

/**
 * One per app, made with the application context. Every navigation waits for onAdClosed, so each
 * path through showInterstitial ends in the caller's listener.
 */
public final class AdManager {
    public final Context context;
    public final InterstitialAd interstitialAd;
    public UnifiedNativeAd nativeAd;
    /**
     * Set by InterstitialTask just before the interstitial shows; run when it closes.
     */
    public OnAdClosedListener adClosedListener;
    public boolean reloadInterstitial;

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public final AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdClosed() {
            // The interstitial closed: release the waiting caller once, then load the next ad.
            OnAdClosedListener listener = AdManager.this.adClosedListener;
            AdManager.this.adClosedListener = null;
            if (listener != null) {
                listener.onAdClosed();
            }
            if (AdManager.this.reloadInterstitial) {
                loadAd();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            f.f.b.c.b.a.Z2("Interstitial failed to load: " + loadAdError, null);
        }
    };

    /**
     * With loadNow the first interstitial starts loading at once.
     */
    public AdManager(Context context, boolean loadNow) {
        this.context = context;
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(AppState.getAppPreference().getString(PrefKeys.ID_APP_INTERSTITIAL, ""));
        this.interstitialAd.setAdListener(this.interstitialListener);
        if (loadNow) {
            loadAd();
        }
    }

    public void loadAd() {
        this.interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * True when an interstitial is ready to show; read the same way as in InterstitialTask.
     */
    public boolean isLoaded() {
        nl2 remoteAd = this.interstitialAd.a_4.e;
        try {
            return remoteAd != null && remoteAd.d0();
        } catch (RemoteException e) {
            f.f.b.c.b.a.f3("#007 Could not call remote method.", e);
            return false;
        }
    }

    /**
     * Counts the request under "count_" + countKey. On every n-th request, with an interstitial
     * ready and interstitialDelay (ms) passed since the last one, the loading dialog leads to
     * InterstitialTask, which shows it; the listener then runs when it closes. In every other case
     * the listener runs at once.
     */
    public void showInterstitial(Context ctx, String countKey, OnAdClosedListener listener) {
        PreferenceStore preferences = AppState.getAppPreference();
        int count = preferences.getInt("count_" + countKey, 1) + 1;
        preferences.putInt("count_" + countKey, count);
        if (count % preferences.getInterval(countKey) == 0) {
            if (isLoaded()) {
                // InterstitialTask repeats the count check and, with the ad ready, shows it. The
                // dialog's timer casts the context to Activity.
                if (System.currentTimeMillis() - AppState.lastShownTime >= preferences.getInt("interstitialDelay", 0)) {
                    new AdLoadingDialog(ctx, new PendingAdCallback(this, ctx, countKey, listener)).show();
                    return;
                }
            } else if (!this.interstitialAd.isLoading()) {
                loadAd();
            }
        }
        listener.onAdClosed();
    }

    /**
     * Loads a native ad into the template. The loading layout goes away either way; on a failed
     * load the template goes too.
     */
    public void loadNativeAd(final TemplateView template, final RelativeLayout loading) {
        String unitId = AppState.getAppPreference().getString(PrefKeys.ID_APP_NATIVE, "");
        Preconditions.checkNotNull(this.context, "context cannot be null");
        kl2 loaderBuilder = (kl2) new rk2(wk2.j.b, this.context, unitId, new qa()).b(this.context, false);
        final NativeAdBinder binder = new NativeAdBinder(this, template);
        try {
            loaderBuilder.z5(new i5(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    loading.setVisibility(View.GONE);
                    binder.onUnifiedNativeAdLoaded(ad);
                }
            }));
            loaderBuilder.U4(new sj2(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loading.setVisibility(View.GONE);
                    template.setVisibility(View.GONE);
                }
            }));
            AdLoader adLoader = new AdLoader(this.context, loaderBuilder.L5());
            adLoader.b.v5(ak2.a(adLoader.a_4, new en2(new hn2())));
        } catch (RemoteException ex) {
            f.f.b.c.b.a.U2("Failed to load native ad.", ex);
            loading.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
        }
    }

    /**
     * The banner container under the screen. The ads library stand-in has no banner view, so no
     * banner can fill it and it stays collapsed.
     */
    public void showBanner(Activity activity, RelativeLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
