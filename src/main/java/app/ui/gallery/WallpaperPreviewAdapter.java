/*
 * Lists wallpaper items in which some entries stand for native ads, using one layout for ads and
 * another for wallpaper cards, as chosen by getItemViewType. Ad slots ask the app's ad manager to
 * load into their template. Wallpaper cards load the item's preview from a local file path, set a
 * badge from the item's own type and attach a WallpaperPreviewClickListener with the item and its
 * adapter position.
 */
package app.ui.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.ads.nativetemplates.TemplateView;

import app.ads.AdManager;
import app.model.WallpaperItem;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; its size is the item count and each entry's ad flag picks its view type.
     */
    public ArrayList<WallpaperItem> wallpapers;
    public Context context;
    /**
     * Type 1 marks an ad entry and 0 a wallpaper; creation and binding both compare against this
     * field.
     */
    public final int adViewType = 1;

    @Override
    public int getItemViewType(int position) {
        return this.wallpapers.get(position).isNativeAd() ? this.adViewType : 0;
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    public WallpaperPreviewAdapter(Context context, ArrayList<WallpaperItem> wallpaperList) {
        super();
        this.context = context;
        this.wallpapers = wallpaperList;
    }

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView previewView;
        public final ImageView typeIconView;

        public PreviewViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_parent);
            this.previewView = view.findViewById(R.id.iv_preview);
            this.typeIconView = view.findViewById(R.id.iv_wallpaper_type);
        }
    }

    public static final class NativeAdPreviewViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adTemplate;
        public RelativeLayout loadingLayout;

        public NativeAdPreviewViewHolder(View view) {
            super(view);
            this.adTemplate = view.findViewById(R.id.my_template);
            this.loadingLayout = view.findViewById(R.id.rrNativeLoading);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == this.adViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_native_ad, parent, false);
            viewHolder = new NativeAdPreviewViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_wallpaper, parent, false);
            viewHolder = new PreviewViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        // The cast below relies on RecyclerView handing over a holder that was built for the type
        // getItemViewType reports for this position.
        if (itemViewType == this.adViewType) {
            NativeAdPreviewViewHolder nativeAdPreviewViewHolder = (NativeAdPreviewViewHolder) viewHolder;
            AdManager adManager = MyApplication.getAppService();
            // Without the app service the ad slot keeps its layout as inflated.
            if (adManager != null) {
                adManager.loadNativeAd(nativeAdPreviewViewHolder.adTemplate, nativeAdPreviewViewHolder.loadingLayout);
            }
            return;
        }
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        WallpaperItem wallpaperItem = this.wallpapers.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_placeholder);
        // The placeholder is set on the context's request manager under its lock, so it also
        // applies to other requests made through that manager.
        RequestManager requestManager = Glide.with(context);
        synchronized (requestManager) {
            requestManager.setRequestOptions(options);
        }
        // The preview is loaded from a local file
        File file = new File(wallpaperItem.getPreview());
        // The request is built by hand for a Drawable result. Writing the model and its set flag
        // gives it the file as its source, as a load call would, before into() starts loading into
        // the preview view.
        RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        request.model = file;
        request.isModelSet = true;
        request.into(previewViewHolder.previewView);
        // Unlike WallpaperAdapter, the badge comes from each item's own type, and "Clock" has a
        // badge of its own.
        String type = wallpaperItem.getType();
        // Badge for the wallpaper type
        switch (type.hashCode()) {
            case 1680:
                if (type.equals("4D")) {
                    previewViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_4d);
                    break;
                }
                break;
            case 1687:
                if (type.equals("4K")) {
                    previewViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_4k_small);
                    break;
                }
                break;
            case 2368780:
                if (type.equals("Live")) {
                    previewViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_live_small);
                    break;
                }
                break;
            case 65203182:
                if (type.equals("Clock")) {
                    previewViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_clock_small);
                    break;
                }
                break;
            case 78401116:
                if (type.equals("Quote")) {
                    previewViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_quote_small);
                    break;
                }
                break;
            case -1864532585:
                if (type.equals("Quotes")) {
                    previewViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_quote_small);
                    break;
                }
                break;
        }
        // The position passed on counts ad entries as well.
        previewViewHolder.cardView.setOnClickListener(new WallpaperPreviewClickListener(context, wallpaperItem, position));
    }
}
