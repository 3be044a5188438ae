/*
 * Shows live wallpaper groups mixed with native ad slots in a RecyclerView. getItemViewType marks
 * ad entries with nativeAdType and all others with 0, and both onCreateViewHolder and
 * onBindViewHolder branch on that value to build either an ad template or a wallpaper card. A card
 * shows its group's first preview image. Tapping a card rebuilds the shared
 * AppState.wallpaperGroups without ads, runs the interstitial step and then opens
 * WallpaperSliderActivity at the matching position with the type Live.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperSliderActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.ads.nativetemplates.TemplateView;

import app.ads.AdManager;
import app.model.PrefKeys;
import app.model.WallpaperGroup;
import app.state.AppState;

import java.util.ArrayList;

public final class LiveWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 1 in the constructor; it only has to differ from 0, the wallpaper card type.
     */
    public final int nativeAdType;
    public Context context;
    /**
     * May hold native-ad entries between wallpaper groups, so positions here count ads, unlike
     * positions in the slider list.
     */
    public ArrayList<WallpaperGroup> wallpaperList;

    public static final class LiveWallpaperViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView imageView;

        public LiveWallpaperViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_parent);
            this.imageView = view.findViewById(R.id.iv_preview);
        }
    }

    public static final class LiveNativeAdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout loadingLayout;
        public TemplateView templateView;

        public LiveNativeAdViewHolder(View view) {
            super(view);
            this.templateView = view.findViewById(R.id.my_template);
            this.loadingLayout = view.findViewById(R.id.rrNativeLoading);
        }
    }

    public LiveWallpaperAdapter(Context context, ArrayList<WallpaperGroup> wallpaperList) {
        super();
        this.context = context;
        this.wallpaperList = wallpaperList;
        this.nativeAdType = 1;
    }

    @Override
    public int getItemCount() {
        return this.wallpaperList.size();
    }

    @Override
    public int getItemViewType(int position) {
        WallpaperGroup group = this.wallpaperList.get(position);
        return group.isNativeAd() ? this.nativeAdType : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.nativeAdType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_native_ad, parent, false);
            return new LiveNativeAdViewHolder(view);
        }
        View wallpaperView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_live, parent, false);
        return new LiveWallpaperViewHolder(wallpaperView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // If the ad service is missing, the ad slot stays as inflated and nothing is loaded into
        // it.
        if (getItemViewType(position) == this.nativeAdType) {
            LiveNativeAdViewHolder adViewHolder = (LiveNativeAdViewHolder) holder;
            AdManager appService = MyApplication.getAppService();
            if (appService != null) {
                appService.loadNativeAd(adViewHolder.templateView, adViewHolder.loadingLayout);
                return;
            }
            return;
        }
        LiveWallpaperViewHolder wallpaperViewHolder = (LiveWallpaperViewHolder) holder;
        WallpaperGroup group = this.wallpaperList.get(position);
        RequestOptions option = new RequestOptions().placeholder(R.drawable.loading_placeholder);
        // Groups with an empty image list load none, which avoids the get(0) failure, drops a
        // recycled card's earlier load and shows the placeholder.
        if (group.getMImages().size() > 0) {
            // The placeholder options are set on the manager Glide returns for this context, so
            // they apply to this load and to later loads made through it. The lock guards that
            // shared manager while its options change.
            RequestManager requestManager = Glide.with(context);
            synchronized (requestManager) {
                requestManager.setRequestOptions(option);
            }
            requestManager.load(group.getMImages().get(0).getPreviewUrl()).into(wallpaperViewHolder.imageView);
        } else {
            Glide.with(context).load((String) null).into(wallpaperViewHolder.imageView);
        }
        // A one-element array lets the click code adjust the index while the inner ad callback
        // still reads it, since both need an effectively final reference.
        final int[] positionRef = {position};
        wallpaperViewHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Reset from the bound position on every tap, because the loop below decrements it
                // and a second tap would otherwise start from the reduced value.
                positionRef[0] = position;
                // Rebuilt on each tap before the interstitial step, so the shared list matches
                // this adapter's current entries minus ads by the time the activity opens.
                AppState.wallpaperGroups.clear();
                int index = 0;
                // Example: for [A, ad, B, C], a tap on C (position 3) counts one ad, so the slider
                // opens at 2, which is C in [A, B, C].
                for (WallpaperGroup item : LiveWallpaperAdapter.this.wallpaperList) {
                    if (!item.isNativeAd()) {
                        AppState.wallpaperGroups.add(item);
                    }
                    // Native ads before the clicked item are not in the slider list
                    if (index <= position && item.isNativeAd()) {
                        positionRef[0]--;
                    }
                    index++;
                }
                AdManager adManager = MyApplication.getAppService();
                // Without an ad service the shared list is still rebuilt, but nothing opens.
                if (adManager != null) {
                    adManager.showInterstitial(LiveWallpaperAdapter.this.context, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(LiveWallpaperAdapter.this.context, WallpaperSliderActivity.class);
                            intent.putExtra("position", positionRef[0]);
                            intent.putExtra("categoryType", "Live");
                            intent.putExtra("categoryName", "");
                            LiveWallpaperAdapter.this.context.startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
