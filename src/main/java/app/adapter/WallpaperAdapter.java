/*
 * Shows a list of wallpaper groups in a RecyclerView. Entries flagged as native ads get an ad cell
 * that starts a new ad load on every bind. Other entries get a card with the first image's preview
 * and a type icon. Tapping a card that has images stores its group in AppState.selectedGroup and
 * asks the AdManager for an interstitial; when that closes, the preview activity matching the
 * group's type is opened. getItemViewType feeds both onCreateViewHolder and onBindViewHolder, so
 * the holder casts in binding depend on the same isNativeAd flag. The adapter keeps the caller's
 * list reference, so edits to that list need a matching notify call.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4DPreviewActivity;
import com.selravia.parallax.hd.livewallpaper.Wallpaper4KPreviewActivity;
import com.selravia.parallax.hd.livewallpaper.WallpaperClockPreviewActivity;
import com.selravia.parallax.hd.livewallpaper.WallpaperLivePreviewActivity;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.common.internal.Preconditions;

import app.ads.AdLoadFailureListener;
import app.ads.AdManager;
import app.ads.NativeAdBinder;
import app.model.PrefKeys;
import app.model.WallpaperGroup;
import app.state.AppState;

import f.f.b.c.g.a.ak2;
import f.f.b.c.g.a.en2;
import f.f.b.c.g.a.hn2;
import f.f.b.c.g.a.i5;
import f.f.b.c.g.a.kl2;
import f.f.b.c.g.a.lk2;
import f.f.b.c.g.a.qa;
import f.f.b.c.g.a.rk2;
import f.f.b.c.g.a.sj2;
import f.f.b.c.g.a.wk2;

import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for ad rows. The constructor sets it to 1 and card rows use 0, so the two types
     * never collide.
     */
    public final int TYPE_AD;
    /**
     * Used both for Glide loads and for starting the preview activities.
     */
    public Context context;
    public ArrayList<WallpaperGroup> wallpapers;
    /**
     * Sent as the "type" extra only when the 4K preview opens, which happens for the 4K, Quote and
     * Quotes group types.
     */
    public final String wallpaperType;

    /**
     * Keeps the position given at bind time. It reads the group from the list both on the click
     * and again after the ad, so each lookup sees the list as it is at that moment.
     */
    public static final class ItemClickListener implements View.OnClickListener {
        public final WallpaperAdapter adapter;
        public final int position;

        @Override
        public final void onClick(View view) {
            // A group with no images ignores the tap: no ad is shown and no preview opens.
            if (adapter.wallpapers.get(position).getMImages().size() > 0) {
                // The chosen group goes into shared static state before the interstitial is
                // requested.
                AppState.selectedGroup = adapter.wallpapers.get(position);
                AdManager adManager = MyApplication.appService;
                // With no app service, the tap sets the selected group but opens nothing, because
                // navigation happens only in the close callback.
                if (adManager != null) {
                    adManager.showInterstitial(adapter.context, PrefKeys.INTER_COUNT, new PreviewCloseCallback(this));
                }
            }
        }

        /**
         * Runs after the interstitial closes and chooses the activity from the group's type
         * string.
         */
        public static final class PreviewCloseCallback implements AdManager.OnAdClosedListener {
            public final ItemClickListener listener;

            @Override
            public final void onAdClosed() {
                Intent intent;
                int position = listener.position;
                String type = listener.adapter.wallpapers.get(position).getType();
                // cases are the hash codes of the type names
                switch (type.hashCode()) {
                    // The equals check after each hash guards against a different string with the
                    // same hash. For example, "4D" gives 52 × 31 + 68 = 1680 and matches; any
                    // other string with that hash returns without opening anything.
                    case -1864532585:
                        if (type.equals("Quotes")) {
                            // Quotes, Quote and 4K all open the same 4K preview. These are the
                            // only three types that carry the wallpaperType extra.
                            intent = new Intent(listener.adapter.context, Wallpaper4KPreviewActivity.class);
                            intent.putExtra("type", listener.adapter.wallpaperType);
                            listener.adapter.context.startActivity(intent);
                            return;
                        }
                        return;
                    case 1680:
                        if (type.equals("4D")) {
                            intent = new Intent(listener.adapter.context, Wallpaper4DPreviewActivity.class);
                            listener.adapter.context.startActivity(intent);
                            return;
                        }
                        return;
                    case 1687:
                        if (type.equals("4K")) {
                            intent = new Intent(listener.adapter.context, Wallpaper4KPreviewActivity.class);
                            intent.putExtra("type", listener.adapter.wallpaperType);
                            listener.adapter.context.startActivity(intent);
                            return;
                        }
                        return;
                    case 2368780:
                        if (type.equals("Live")) {
                            intent = new Intent(listener.adapter.context, WallpaperLivePreviewActivity.class);
                            listener.adapter.context.startActivity(intent);
                            return;
                        }
                        return;
                    case 65203182:
                        if (type.equals("Clock")) {
                            intent = new Intent(listener.adapter.context, WallpaperClockPreviewActivity.class);
                            listener.adapter.context.startActivity(intent);
                            return;
                        }
                        return;
                    case 78401116:
                        if (type.equals("Quote")) {
                            intent = new Intent(listener.adapter.context, Wallpaper4KPreviewActivity.class);
                            intent.putExtra("type", listener.adapter.wallpaperType);
                            listener.adapter.context.startActivity(intent);
                            return;
                        }
                        return;
                    // An unknown type, or a type differing only in case such as "live", opens no
                    // screen after the ad.
                    default:
                        return;
                }
            }

            public PreviewCloseCallback(ItemClickListener clickListener) {
                listener = clickListener;
            }
        }

        public ItemClickListener(WallpaperAdapter wallpaperAdapter, int position) {
            this.adapter = wallpaperAdapter;
            this.position = position;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ad branch and the card branch cast the holder to the type that onCreateViewHolder
        // made for the same view type.
        if (getItemViewType(position) == this.TYPE_AD) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // With no app service the ad cell is left as inflated and no load starts.
            AdManager adManager = MyApplication.getAppService();
            if (adManager != null) {
                Context adContext = adManager.context;
                // The ad unit id comes from preferences and falls back to the configured AdMob
                // native id when the key is absent.
                String nativeAdUnitId = AppState.appPreference.getString(PrefKeys.ID_APP_NATIVE, MyApplication.appConfig.adMobNative);
                // Throws NullPointerException with this message if the service has no context,
                // before any loader work starts.
                Preconditions.checkNotNull(adContext, "context cannot be null");
                lk2 loaderClient = wk2.j.b;
                qa adapterCreator = new qa();
                kl2 loaderBuilder = (kl2) new rk2(loaderClient, adContext, nativeAdUnitId, adapterCreator).b(adContext, false);
                // The binder gets the manager and this cell's container, so each bind targets the
                // FrameLayout of the holder now being bound.
                NativeAdBinder nativeAdBinder = new NativeAdBinder(adManager, nativeAdViewHolder.adContainer);
                // Each registration step has its own try block, so a RemoteException in one step
                // does not stop the later steps.
                try {
                    loaderBuilder.z5(new i5(nativeAdBinder));
                } catch (RemoteException e) {
                    f.f.b.c.b.a.Z2("Failed to add google native ad listener", e);
                }
                AdLoadFailureListener adLoadFailureListener = new AdLoadFailureListener(adManager);
                try {
                    loaderBuilder.U4(new sj2(adLoadFailureListener));
                } catch (RemoteException e) {
                    f.f.b.c.b.a.Z2("Failed to set AdListener.", e);
                }
                AdLoader adLoader = null;
                try {
                    adLoader = new AdLoader(adContext, loaderBuilder.L5());
                } catch (RemoteException e) {
                    f.f.b.c.b.a.U2("Failed to build AdLoader.", e);
                }
                // A fresh request is built on each bind, so scrolling an ad row back into view
                // starts another load.
                hn2 requestBuilder = new hn2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                en2 adRequest = new en2(requestBuilder);
                try {
                    adLoader.b.v5(ak2.a(adLoader.a_4, adRequest));
                } catch (RemoteException e) {
                    f.f.b.c.b.a.U2("Failed to load ad.", e);
                }
            }
        } else {
            WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
            // Card rows read their group at the same position used for the view type, so a card
            // index points straight into the list.
            WallpaperGroup wallpaperGroup = this.wallpapers.get(position);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_placeholder);
            // Only the first image's preview URL is loaded, with the placeholder shown until it
            // arrives. With no images nothing is loaded: a recycled card drops its earlier load and
            // shows the placeholder.
            if (wallpaperGroup.getMImages().size() > 0) {
                // The placeholder options are set on the request manager inside a block
                // synchronized on that manager, and the load is then made from it.
                RequestManager requestManager = Glide.with(context);
                synchronized (requestManager) {
                    requestManager.setRequestOptions(options);
                }
                requestManager.load(wallpaperGroup.getMImages().get(0).getPreviewUrl()).into(wallpaperViewHolder.previewImage);
            } else {
                Glide.with(context).load((String) null).into(wallpaperViewHolder.previewImage);
            }
            String type = wallpaperGroup.getType();
            // There is no "Quotes" case here. For that type and for unknown types the card shows
            // no icon.
            wallpaperViewHolder.typeIcon.setImageDrawable(null);
            // Clearing the icon first matters because holders are recycled. Otherwise a card that
            // last showed the 4D icon would keep it when bound to a Quotes group.
            switch (type.hashCode()) {
                case 1680:
                    if (type.equals("4D")) {
                        wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_4d);
                        break;
                    }
                    break;
                case 1687:
                    if (type.equals("4K")) {
                        wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_4k_small);
                        break;
                    }
                    break;
                case 2368780:
                    if (type.equals("Live")) {
                        wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_live_small);
                        break;
                    }
                    break;
                case 65203182:
                    if (type.equals("Clock")) {
                        wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_clock_small);
                        break;
                    }
                    break;
                case 78401116:
                    if (type.equals("Quote")) {
                        wallpaperViewHolder.typeIcon.setImageResource(R.drawable.ic_icon_quote_small);
                        break;
                    }
                    break;
            }
            // The click listener is replaced on every bind with the current position, so a
            // recycled card opens the group it now shows.
            wallpaperViewHolder.cardParent.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    /**
     * No argument is checked: a null list only fails later, when getItemCount or getItemViewType
     * is called.
     */
    public WallpaperAdapter(Context context, ArrayList<WallpaperGroup> wallpaperList, String wallpaperType) {
        this.TYPE_AD = 1;
        this.context = context;
        this.wallpapers = wallpaperList;
        this.wallpaperType = wallpaperType;
    }

    /**
     * Ad entries live in the same list, so the count includes them. For example, 10 groups plus 2
     * ad entries gives 12.
     */
    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        WallpaperGroup wallpaperGroup = this.wallpapers.get(position);
        return wallpaperGroup.isNativeAd() ? this.TYPE_AD : 0;
    }

    /**
     * Ad rows inflate item_google_native_old and all other rows inflate item_slider_wallpaper. The
     * false argument defers attaching to the parent to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_native_old, parent, false);
            // These replace the params from inflation so the ad cell fills the parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new NativeAdViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_wallpaper, parent, false);
        return new WallpaperViewHolder(view);
    }

    /**
     * Looks up the card, preview and icon views once when the holder is created, so binding never
     * searches the view tree.
     */
    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardParent;
        public final ImageView previewImage;
        public final ImageView typeIcon;

        public WallpaperViewHolder(View view) {
            super(view);
            this.cardParent = view.findViewById(R.id.card_parent);
            this.previewImage = view.findViewById(R.id.iv_preview);
            this.typeIcon = view.findViewById(R.id.iv_wallpaper_type);
        }
    }

    /**
     * Holds only the container that the ad binder fills.
     */
    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.native_ad);
        }
    }
}
