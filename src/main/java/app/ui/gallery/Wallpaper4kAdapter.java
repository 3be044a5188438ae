/*
 * Shows wallpaper groups mixed with native ad slots in a RecyclerView. A wallpaper card shows its
 * first preview image and a small badge chosen from the group's type name. getItemViewType sends
 * ad entries to an ad template and other entries to a card. A tap rebuilds
 * AppState.wallpaperGroups without ads, maps the tapped position to that list, and then, after the
 * interstitial step, opens WallpaperSliderActivity with the categoryType given to the constructor.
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

public final class Wallpaper4kAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 1; it only needs to differ from 0, the type returned for wallpaper cards.
     */
    public final int nativeAdType;
    public Context context;
    /**
     * Passed unchanged to the slider as categoryType; it is chosen by whoever creates the adapter
     * rather than fixed here.
     */
    public final String wallpaperType;
    /**
     * Can contain native-ad entries, so its positions count ads, unlike the ad-free list built on
     * click.
     */
    public ArrayList<WallpaperGroup> wallpaperList;

    public static final class Wallpaper4kViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView imageView;
        /**
         * Badge view whose image is cleared and then set again on every bind from the group's
         * type.
         */
        public final ImageView typeIcon;

        public Wallpaper4kViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_parent);
            this.imageView = view.findViewById(R.id.iv_preview);
            this.typeIcon = view.findViewById(R.id.iv_wallpaper_type);
        }
    }

    public static final class Wallpaper4kNativeAdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout loadingLayout;
        public TemplateView templateView;

        public Wallpaper4kNativeAdViewHolder(View view) {
            super(view);
            this.templateView = view.findViewById(R.id.my_template);
            this.loadingLayout = view.findViewById(R.id.rrNativeLoading);
        }
    }

    public Wallpaper4kAdapter(Context context, ArrayList<WallpaperGroup> wallpaperList, String wallpaperType) {
        super();
        this.context = context;
        this.wallpaperList = wallpaperList;
        this.wallpaperType = wallpaperType;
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
            return new Wallpaper4kNativeAdViewHolder(view);
        }
        View wallpaperView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_4k, parent, false);
        return new Wallpaper4kViewHolder(wallpaperView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == this.nativeAdType) {
            Wallpaper4kNativeAdViewHolder adViewHolder = (Wallpaper4kNativeAdViewHolder) holder;
            AdManager appService = MyApplication.getAppService();
            if (appService != null) {
                // When the ad service is absent, the ad slot is left empty.
                appService.loadNativeAd(adViewHolder.templateView, adViewHolder.loadingLayout);
                return;
            }
            return;
        }
        Wallpaper4kViewHolder wallpaperViewHolder = (Wallpaper4kViewHolder) holder;
        WallpaperGroup group = this.wallpaperList.get(position);
        RequestOptions option = new RequestOptions().placeholder(R.drawable.loading_placeholder);
        // Groups with an empty image list load none, which avoids the get(0) failure, drops a
        // recycled card's earlier load and shows the placeholder.
        if (group.getMImages().size() > 0) {
            // The placeholder options go onto the request manager Glide keeps for this context,
            // under its lock, so they stay in effect for later loads through that manager as well.
            RequestManager requestManager = Glide.with(context);
            synchronized (requestManager) {
                requestManager.setRequestOptions(option);
            }
            requestManager.load(group.getMImages().get(0).getPreviewUrl()).into(wallpaperViewHolder.imageView);
        } else {
            Glide.with(context).load((String) null).into(wallpaperViewHolder.imageView);
        }
        // type must be non-null, since hashCode is called on it. The hash picks a branch and
        // equals confirms it, so only the exact names "4K", "Clock", "Quote" and "Quotes" set a
        // badge; any other type shows none. "Quote" and "Quotes" share one icon.
        wallpaperViewHolder.typeIcon.setImageDrawable(null);
        // The badge is cleared just above because holders are recycled; without that, a card whose
        // type matches no branch would keep the badge of the group it showed earlier.
        String type = group.getType();
        int hashCode = type.hashCode();
        if (hashCode != 1687) {
            if (hashCode != 65203182) {
                if (hashCode != 78401116) {
                    if (hashCode == -1864532585 && type.equals("Quotes")) {
                        wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_quote_small);
                    }
                } else if (type.equals("Quote")) {
                    wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_quote_small);
                }
            } else if (type.equals("Clock")) {
                wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_clock_small);
            }
        } else if (type.equals("4K")) {
            wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_4k_small);
        }
        // A one-element array lets the click handler adjust the index and the ad callback nested
        // inside it read the result.
        final int[] positionRef = {position};
        wallpaperViewHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Reset from the bound position on each tap, because the loop below lowers it once
                // per ad at or before the tap.
                positionRef[0] = position;
                // Rebuilt on every tap before the interstitial step, so it holds exactly this
                // adapter's current non-ad groups.
                AppState.wallpaperGroups.clear();
                int index = 0;
                // Example: for [A, B, ad, C], a tap on B (position 1) counts no ads and opens at
                // 1, while a tap on C (position 3) counts one ad and opens at 2; both indices
                // point to the same group in [A, B, C].
                for (WallpaperGroup item : Wallpaper4kAdapter.this.wallpaperList) {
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
                // Without an ad service the shared list is still replaced, but no activity starts.
                if (adManager != null) {
                    adManager.showInterstitial(Wallpaper4kAdapter.this.context, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(Wallpaper4kAdapter.this.context, WallpaperSliderActivity.class);
                            intent.putExtra("position", positionRef[0]);
                            // The stored wallpaperType is sent here, where the Live and 4D
                            // adapters send a fixed string.
                            intent.putExtra("categoryType", Wallpaper4kAdapter.this.wallpaperType);
                            intent.putExtra("categoryName", "");
                            Wallpaper4kAdapter.this.context.startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
