package app.ads;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import f.f.b.c.g.a.a5;

/**
 * Binds a newly loaded native ad into the long native layout and puts it in the container,
 * replacing what was there.
 */
public final class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FrameLayout container;
    public final AdManager owner;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        AdManager manager = owner;
        FrameLayout frameLayout = container;
        // Release the previously shown native ad
        UnifiedNativeAd previousAd = manager.nativeAd;
        // The old ad is destroyed before the new one is stored, so the manager holds only one. A
        // RemoteException is only logged and binding goes on.
        if (previousAd != null) {
            try {
                ((a5) previousAd).a_4.destroy();
            } catch (RemoteException e) {
                f.f.b.c.b.a.U2("", e);
            }
        }

        // The ad is stored before binding so that the next load can destroy it.
        manager.nativeAd = nativeAd;
        // Inflated without a parent. Its layout params are supplied when it is added to the
        // container.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(manager.context)
                .inflate(R.layout.google_long_native_ad, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        String body = nativeAd.getBody();
        // 4 is INVISIBLE, which keeps the row's space. The icon below uses 8 (GONE), so its space
        // collapses. 0 is VISIBLE.
        if (body == null) {
            adView.getBodyView().setVisibility(4);
        } else {
            adView.getBodyView().setVisibility(0);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            adView.getCallToActionView().setVisibility(0);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // This cast requires the ad to be an a5, because the icon is read from its field c.
        a5 ad = (a5) nativeAd;
        if (ad.c == null) {
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.c.b_3);
            adView.getIconView().setVisibility(0);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(0);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(0);
        }

        // Called after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        boolean hasVideo = false;
        // Read under the a_4 lock. A video callback is attached only when b is set.
        synchronized (videoController.a_4) {
            if (videoController.b != null) {
                hasVideo = true;
            }
        }

        if (hasVideo) {
            videoController.setVideoLifecycleCallbacks(new NoOpAdCallback(manager));
        }

        // MATCH_PARENT width and WRAP_CONTENT height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        // Clearing the container first leaves exactly one ad view in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView, params);
    }

    public NativeAdBinder(AdManager owner, FrameLayout container) {
        this.owner = owner;
        this.container = container;
    }
}
