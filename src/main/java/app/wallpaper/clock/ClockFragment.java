/*
 * Shows clock wallpapers as a paged three-column grid. loadWallpapers requests the next page and
 * registers dataReceiver, which parses the broadcast reply into WallpaperGroup entries. It can add
 * full-width native-ad placeholders between them and appends everything to the list the adapter
 * shares. The scroll listener calls loadWallpapers again near the end of the list while neither
 * loading nor endReached is set. All view access goes through findCachedView, whose cache
 * onDestroyView clears.
 */
package app.wallpaper.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.apis.APIInterface;

import app.ads.NetworkUtil;
import app.model.ImageItem;
import app.model.WallpaperGroup;
import app.network.RetrofitClient;
import app.state.AppState;
import app.ui.gallery.Wallpaper4kAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Pages are loaded through a request whose result comes back as a broadcast on
 * wallpaperDataAction. Connectivity changes retry the first page until any response has been
 * handled, unless a request is in flight.
 */
public final class ClockFragment extends Fragment {
    /**
     * Kept as a field because the scroll listener reads visible positions from it.
     */
    public GridLayoutManager layoutManager;
    /**
     * Maps a view id to the View found for it; filled lazily by findCachedView.
     */
    public HashMap viewCache;
    public Wallpaper4kAdapter adapter;
    /**
     * The reply broadcast must carry exactly this action to reach dataReceiver, whose filter is
     * built from it in loadWallpapers.
     */
    public final String wallpaperDataAction = "broadcast_clock_wallpaper_data_received";
    /**
     * Set and cleared only by showLoading; the scroll listener and connectivityReceiver skip
     * starting a request while it is true.
     */
    public boolean loading;
    /**
     * Set when a page adds fewer entries than AppState.itemLimit; stops further scroll paging.
     */
    public boolean endReached;
    /**
     * Number of pages received so far; the next request asks for page + 1.
     */
    public int page;
    /**
     * The same list object is handed to the adapter, so entries added here appear once the adapter
     * is notified; it also holds ad placeholders.
     */
    public final ArrayList<WallpaperGroup> wallpapers = new ArrayList();
    /**
     * Counts real items across all pages, so ad placement continues from one page into the next
     * instead of restarting.
     */
    public int itemCount;
    /**
     * Held so onDestroy can cancel a request still in flight.
     */
    public Call<JsonObject> request;
    public boolean responseStarted;
    /**
     * Once true, onResume no longer registers connectivityReceiver.
     */
    public boolean responseFinished;
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!responseStarted) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (!loading) {
                        loadWallpapers();
                    }
                } else {
                    // Offline with no response yet: leave the try-again prompt as the only visible
                    // state.
                    findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                    findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new Wallpaper4kAdapter(getContext(), this.wallpapers, "Clock");
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        // Ad placeholders take a full row of three cells; wallpapers take one cell each.
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wallpapers.get(position).isNativeAd() ? 3 : 1;
            }
        });
        ((RecyclerView) this.findCachedView(R.id.rv_clock_wallpapers)).setLayoutManager(this.layoutManager);
        ((RecyclerView) this.findCachedView(R.id.rv_clock_wallpapers)).setAdapter(this.adapter);
        ((RecyclerView) this.findCachedView(R.id.rv_clock_wallpapers)).addOnScrollListener(this.scrollListener);
        // Manual retry for the offline or failed state.
        this.findCachedView(R.id.tv_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                loadWallpapers();
            }
        });
    }

    public final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Set before parsing, so a reply that fails to parse still ends connectivity
                // retries.
                responseStarted = true;
                // Counted up front, so a page that throws during parsing is still counted and is
                // not requested again.
                ++page;
                // Size before this page, used as the start of the inserted range.
                int lastCount = wallpapers.size();
                String jsonString = intent.getStringExtra("response");
                JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("data");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    ++itemCount;
                    JSONObject item = jsonArray.getJSONObject(i);
                    int id = item.getInt("id");
                    String type = item.getString("type");
                    String title = item.getString("title");
                    String tag = item.getString("tag");
                    ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                    JSONArray previewArray = item.getJSONArray("preview");
                    // Index 0 of images is always the preview slot; without a preview an empty
                    // entry typed "null" keeps that slot filled.
                    if (previewArray.length() > 0) {
                        String fileName = previewArray.getJSONObject(0).getString("fileName");
                        String previewUrl = previewArray.getJSONObject(0).getString("preview");
                        String wallpaperUrl = previewArray.getJSONObject(0).getString("url");
                        images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, true, "Preview"));
                    } else {
                        images.add(new ImageItem("", "", "", true, "null"));
                    }
                    // Every remaining image follows the preview with its preview flag false.
                    JSONArray imagesArray = item.getJSONArray("images");
                    int imageCount = imagesArray.length();
                    for (int j = 0; j < imageCount; j++) {
                        JSONObject image = imagesArray.getJSONObject(j);
                        String fileName = image.getString("fileName");
                        String previewUrl = image.getString("preview");
                        String wallpaperUrl = image.getString("url");
                        images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, false, "Image"));
                    }
                    wallpapers.add(new WallpaperGroup(id, title, tag, images, false, false, type));
                    // Ads are inserted only for an interval above 1. With an interval of 5, a
                    // placeholder follows the 5th, 10th, 15th item and so on, counted across
                    // pages.
                    if(AppState.getAppPreference().getNativeAdInterval(0) > 1) {
                        int adInterval = AppState.getAppPreference().getNativeAdInterval(0);
                        if(itemCount % adInterval == 0) {
                            // placeholder entry that the adapter shows as a native ad; the last argument keeps its default
                            wallpapers.add(new WallpaperGroup(-1, "", "", new ArrayList<ImageItem>(), false, true));
                        }
                    }
                }
                // The added count includes ad placeholders. With a limit of 20, a page of 18 items
                // plus 3 ads adds 21 entries and does not end paging.
                if (wallpapers.size() - lastCount < AppState.itemLimit) {
                    endReached = true;
                }
                int newCount = wallpapers.size();
                // Notifies only the appended range, from lastCount for the number of new entries.
                adapter.notifyItemRangeInserted(lastCount, newCount - lastCount);
                findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
                findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                if(wallpapers.size() == 0) {
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.VISIBLE);
                } else {
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                }
                responseFinished = true;
                // Removes both receivers; the next loadWallpapers registers dataReceiver again.
                unregisterReceivers();
            } catch (JSONException e) {
                // JSON errors leave onReceive as the original JSONException, unwrapped.
                throw ClockFragment.<RuntimeException>rethrowUnchecked(e);
            }
        }
    };

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at runtime and the checked exception passes
        // through as is. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public final void loadWallpapers(){
        // Sets loading before the network check, so the offline branch must undo it with
        // showLoading(false).
        showLoading(true);
        findCachedView(R.id.ll_loading).setVisibility(View.VISIBLE);
        findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
        findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showLoading(false);
            findCachedView(R.id.ll_loading).setVisibility(View.GONE);
            findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
            findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        } else {
            // page counts the pages received, so the request asks for the next one and a failed
            // page is asked for again. Page 1 starts from an empty list.
            if (this.page < 1) {
                this.wallpapers.clear();
            }
            Context receiverContext = getContext();
            // A request that failed left the receiver registered; a second registration would
            // deliver each page twice.
            try {
                receiverContext.unregisterReceiver(this.dataReceiver);
            } catch (Exception ignored) {
            }
            // Not exported, so only broadcasts sent from within this app reach the receiver.
            ContextCompat.registerReceiver(receiverContext, this.dataReceiver, new IntentFilter(this.wallpaperDataAction), ContextCompat.RECEIVER_NOT_EXPORTED);
            HashMap data = new HashMap();
            data.put("packageName", getActivity().getPackageName());
            data.put("type", "Clocks");
            // After two pages have been received, page is 2 and "3" is requested.
            data.put("page", String.valueOf(this.page + 1));
            Retrofit retrofit = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1);
            this.request = retrofit.create(APIInterface.class).getWallpapers(data);
            this.request.enqueue(new ClockPageCallback(this));
        }
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            // Child count is the number of laid-out items, which approximates the visible ones.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (!loading && !endReached) {
                // Loads when the last item is laid out. For example, 6 visible from position 15 of
                // 21 gives 21 >= 21. A first position of -1, meaning an empty list, or a total
                // below the page size does not trigger loading.
                if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0 && totalItemCount >= AppState.itemLimit) {
                    loadWallpapers();
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A parsed reply has already arrived, so connectivity retries are no longer needed.
        if(responseFinished) {
            return;
        }
        // Registered on every resume; unregisterReceivers removes it on view destruction or after
        // a reply.
        getContext().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(viewCache != null) {
            // The cached Views belong to the destroyed view hierarchy, so a recreated view must be
            // looked up afresh.
            viewCache.clear();
        }
        // The receivers update these views; onResume and loadWallpapers register them again.
        unregisterReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished request so its reply is not delivered after the fragment is gone.
        if(request != null) {
            if(!request.isCanceled()) {
                request.cancel();
            }
        }
        unregisterReceivers();
    }

    /**
     * Unregistering a receiver that is not registered throws, so each call is guarded separately
     * and one failure does not skip the other.
     */
    public final void unregisterReceivers() {
        try {
            getContext().unregisterReceiver(this.dataReceiver);
        } catch (Exception ignored) {
        }
        try {
            getContext().unregisterReceiver(this.connectivityReceiver);
        } catch (Exception ignored) {
        }
    }

    public final void showLoading(boolean show) {
        if(show) {
            this.loading = true;
            findCachedView(R.id.ll_page_loading).setVisibility(View.VISIBLE);
            // Rotates the icon from 0 to -90 degrees about its centre, 400 ms per run. A repeat
            // count of 50 gives 51 runs, about 20.4 seconds.
            RotateAnimation anim = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(400);
            anim.setFillAfter(true);
            anim.setRepeatCount(50);
            findCachedView(R.id.iv_loading).startAnimation(anim);
            // Fades the page-loading overlay in over 100 ms.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setFillAfter(true);
            animation.setDuration(100);
            findCachedView(R.id.ll_page_loading).startAnimation(animation);
        } else if (!show) {
            // Fades the overlay out over 100 ms and hides it only when the fade ends; loading
            // clears at once rather than after the fade.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setFillAfter(true);
            animation.setDuration(100);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(@NotNull Animation animation) {
                }

                @Override
                public void onAnimationEnd(@NotNull Animation animation) {
                    findCachedView(R.id.ll_page_loading).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(@NotNull Animation animation) {
                }
            });
            findCachedView(R.id.ll_page_loading).startAnimation(animation);
            // Stops the rotation started by showLoading(true).
            findCachedView(R.id.iv_loading).clearAnimation();
            this.loading = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached here; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_wallpaper_clock, container, false);
    }

    /**
     * Returns null when the fragment has no view, and callers dereference the result directly. It
     * must therefore only be used between onCreateView and onDestroyView.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A missing id is stored as null, so the next call finds null in the cache and
            // searches again.
            this.viewCache.put(id, view);
        }
        return view;
    }
}
