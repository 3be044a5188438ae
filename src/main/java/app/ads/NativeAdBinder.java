/*
 * Receives a newly loaded native ad for an AdManager and shows it. It destroys the ad the manager
 * held before and stores the new one on the manager. It then inflates the long native layout,
 * fills each asset view and hides those the ad lacks. It attaches video lifecycle callbacks when
 * the ad carries video, and finally replaces the container's children with the new view.
 */
package app.ads;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import f.f.b.c.g.a.a5;

public final class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FrameLayout container;
    public final AdManager owner;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Release the previously shown native ad
        UnifiedNativeAd previousAd = owner.nativeAd;
        // The old ad is destroyed before it is replaced, so only the newest one stays live. A
        // remote failure is logged and binding goes on.
        if (previousAd != null) {
            try {
                ((a5) previousAd).a_4.destroy();
            } catch (RemoteException e) {
                f.f.b.c.b.a.U2("", e);
            }
        }

        owner.nativeAd = nativeAd;
        // Inflated without a parent; its layout params are set when it is added to the container
        // at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(owner.context)
                .inflate(R.layout.google_long_native_ad, null);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        String body = nativeAd.getBody();
        // INVISIBLE keeps the row's space. The icon below uses GONE, so its space collapses.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // The call to action, star rating and advertiser follow the body's rule: a missing value
        // hides the view but keeps its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        a5 ad = (a5) nativeAd;
        if (ad.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view has been filled or hidden.
        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        boolean hasVideo = false;
        synchronized (videoController.a_4) {
            if (videoController.b != null) {
                hasVideo = true;
            }
        }

        // Ads without video get no lifecycle callbacks; when video is present, the callback is
        // built with the owning manager.
        if (hasVideo) {
            videoController.setVideoLifecycleCallbacks(new NoOpAdCallback(owner));
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Old children are removed first, so the container holds only the new ad view, which fills
        // the width and wraps its height.
        container.removeAllViews();
        container.addView(adView, params);
    }

    public NativeAdBinder(AdManager owner, FrameLayout container) {
        this.owner = owner;
        this.container = container;
    }
}
