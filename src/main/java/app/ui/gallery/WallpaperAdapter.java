/*
 * Fills a list of wallpaper groups in which some entries stand for native ads. getItemViewType
 * gives those entries type 1 and the rest type 0, and onCreateViewHolder inflates the ad layout or
 * the wallpaper card for that type. onBindViewHolder either asks the app's ad manager to load an
 * ad into the template, or shows the group's first image with a badge for the adapter-wide
 * wallpaper type. Tapping a wallpaper hands the whole list, ads included, and the adapter position
 * to WallpaperClickListener.
 */
package app.ui.gallery;

import android.content.Context;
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
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.google.android.ads.nativetemplates.TemplateView;

import app.ads.AdManager;
import app.model.WallpaperGroup;

import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String categoryName;
    public ArrayList<WallpaperGroup> wallpapers;
    public String wallpaperType;
    /**
     * The two view types need only differ from each other; getItemViewType and both the create and
     * bind steps compare against this field.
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

    public WallpaperAdapter(Context context, ArrayList<WallpaperGroup> wallpaperList, String wallpaperType, String categoryName) {
        super();
        this.context = context;
        this.wallpapers = wallpaperList;
        this.wallpaperType = wallpaperType;
        this.categoryName = categoryName;
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView previewView;
        public final ImageView typeIconView;

        public WallpaperViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_parent);
            this.previewView = view.findViewById(R.id.iv_preview);
            this.typeIconView = view.findViewById(R.id.iv_wallpaper_type);
        }
    }

    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adTemplate;
        public RelativeLayout loadingLayout;

        public NativeAdViewHolder(View view) {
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
            viewHolder = new NativeAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_wallpaper, parent, false);
            viewHolder = new WallpaperViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast below relies on RecyclerView handing over a holder that was built for the type
        // getItemViewType reports for this position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == this.adViewType) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
            AdManager adManager = MyApplication.getAppService();
            // Without the app service the ad slot keeps its layout as inflated.
            if (adManager != null) {
                adManager.loadNativeAd(nativeAdViewHolder.adTemplate, nativeAdViewHolder.loadingLayout);
            }
            return;
        }
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        WallpaperGroup wallpaperGroup = this.wallpapers.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_placeholder);
        // Only a first image typed "Preview" is loaded, and the group must hold at least one
        // image; for other types the image view is left as it is. The placeholder options are set
        // on the context's request manager under its lock, so they also apply to later requests
        // made through it.
        if ("Preview".equals(wallpaperGroup.getMImages().get(0).getType())) {
            RequestManager requestManager = Glide.with(context);
            synchronized (requestManager) {
                requestManager.setRequestOptions(options);
            }
            requestManager.load(wallpaperGroup.getMImages().get(0).getPreviewUrl()).into(wallpaperViewHolder.previewView);
        }
        // Badge for the wallpaper type
        switch (wallpaperType.hashCode()) {
            case 1680:
                if (wallpaperType.equals("4D")) {
                    wallpaperViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_4d);
                    break;
                }
                break;
            case 1687:
                if (wallpaperType.equals("4K")) {
                    wallpaperViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_4k_small);
                    break;
                }
                break;
            case 2368780:
                if (wallpaperType.equals("Live")) {
                    wallpaperViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_live_small);
                    break;
                }
                break;
            case 78401116:
                if (wallpaperType.equals("Quote")) {
                    wallpaperViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_quote_small);
                    break;
                }
                break;
            case -1864532585:
                if (wallpaperType.equals("Quotes")) {
                    wallpaperViewHolder.typeIconView.setImageResource(R.drawable.ic_icon_quote_small);
                    break;
                }
                break;
        }
        // The position counts ad entries; the listener maps it onto the list without ads.
        wallpaperViewHolder.cardView.setOnClickListener(new WallpaperClickListener(position, wallpapers, context, wallpaperType, categoryName));
    }
}
