/*
 * Shows a paged three-column grid of wallpaper groups fetched from a server, with full-width
 * native ad slots mixed into the list. loadWallpapers marks a page load in progress, checks the
 * network, registers dataReceiver for dataAction and enqueues a Retrofit request handled by
 * Wallpaper4KCallback. dataReceiver parses the JSON "response" extra, appends groups and ad slots
 * to the wallpapers list that the adapter also holds, and updates the loading, retry and empty
 * views. Before the first page arrives, connectivityReceiver (registered in onResume) starts the
 * load; later pages are requested by the scroll listener. The flags page, pageLoading, reachedEnd,
 * dataLoaded and loaded are shared by these paths, and views are looked up through findCachedView.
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class Wallpaper4KFragment extends Fragment {
    /**
     * Holds the same wallpapers list instance, so every add to that list must be followed by a
     * notify call on this adapter.
     */
    public Wallpaper4kAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Number of pages received so far; loadWallpapers requests page + 1, and a value of 0 means
     * the list is cleared first.
     */
    public int page;
    /**
     * Wallpapers parsed across all pages, ad slots not counted; it keeps counting between pages so
     * ad placement by modulo continues across page boundaries.
     */
    public int itemCount;
    /**
     * Raw map from view id to View, filled lazily by findCachedView and cleared in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Set when a page adds fewer than AppState.itemLimit entries; from then on the scroll listener
     * requests nothing more.
     */
    public boolean reachedEnd;
    /**
     * Set on the first data broadcast; after that connectivityReceiver ignores every event.
     */
    public boolean dataLoaded;
    public boolean loaded;
    /**
     * True from showPageLoading(true) until showPageLoading(false); blocks the scroll listener and
     * connectivityReceiver from starting another request.
     */
    public boolean pageLoading;
    /**
     * The latest request, kept so onDestroy can cancel it.
     */
    public Call<JsonObject> call;
    public final String dataAction;
    public final ArrayList<WallpaperGroup> wallpapers;
    public final BroadcastReceiver connectivityReceiver;
    public final RecyclerView.OnScrollListener scrollListener;
    public final BroadcastReceiver dataReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_4k, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter receives the fragment's own list, so entries added later by dataReceiver are
        // the ones it shows.
        this.adapter = new Wallpaper4kAdapter(getContext(), this.wallpapers, "4K");
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        // Native ad items span the whole row
        this.layoutManager.mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
            public int getSpanSize(int position) {
                // Positions index the wallpapers list directly, so adapter positions and list
                // indexes must stay identical.
                return wallpapers.get(position).isNativeAd() ? 3 : 1;
            }
        };
        ((RecyclerView) findCachedView(R.id.rv_4k_wallpapers)).setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedView(R.id.rv_4k_wallpapers)).setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.rv_4k_wallpapers)).addOnScrollListener(this.scrollListener);
        // A retry asks for page + 1 again, which is the same page that failed or was never sent.
        findCachedView(R.id.tv_try_again).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                Wallpaper4KFragment.loadWallpapers(Wallpaper4KFragment.this);
            }
        });
    }

    /**
     * Returns the cached view for an id, or looks it up in the fragment's root view and caches it.
     * Before the root view exists it returns null without caching; a null lookup result is stored
     * but, since get then returns null, the lookup is repeated next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.mView;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The receivers and the scroll listener are created once here and reused across every register
     * and unregister cycle.
     */
    public Wallpaper4KFragment() {
        this.dataAction = "broadcast_4k_wallpaper_data_received";
        this.wallpapers = new ArrayList<>();
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                // Only acts until the first page has arrived. With a network it starts the load
                // unless one is in flight; without one it shows the retry button instead of the
                // spinner.
                if (!dataLoaded) {
                    // The network is checked at the moment of the broadcast, not taken from the
                    // intent.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (!pageLoading) {
                            Wallpaper4KFragment.loadWallpapers(Wallpaper4KFragment.this);
                        }
                        return;
                    }
                    findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                    findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                }
            }
        };
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = Wallpaper4KFragment.getLayoutManager(Wallpaper4KFragment.this).getChildCount();
                int totalItemCount = Wallpaper4KFragment.getLayoutManager(Wallpaper4KFragment.this).getItemCount();
                // With an empty list findFirstVisibleItemPosition gives -1, which the
                // firstVisibleItem >= 0 test excludes.
                int firstVisibleItem = Wallpaper4KFragment.getLayoutManager(Wallpaper4KFragment.this).findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (!pageLoading && !reachedEnd && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                    // Counts include ad slots. If the first page left fewer than itemLimit
                    // entries, scrolling never requests more.
                    if (totalItemCount >= AppState.itemLimit) {
                        Wallpaper4KFragment.loadWallpapers(Wallpaper4KFragment.this);
                    }
                }
            }
        };
        this.dataReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                try {
                    // Set before parsing, so even a response that fails to parse stops
                    // connectivityReceiver from loading again.
                    dataLoaded = true;
                    page++;
                    // Old size marks the start of the range inserted below.
                    int size = wallpapers.size();
                    String response = intent.getStringExtra("response");
                    // A missing key throws JSONException, which is rethrown unchanged through
                    // sneakyThrow.
                    JSONArray dataArray = new JSONObject(response).getJSONArray("data");
                    int length = dataArray.length();
                    for (int i = 0; i < length; i++) {
                        itemCount++;
                        JSONObject wallpaperObject = dataArray.getJSONObject(i);
                        int id = wallpaperObject.getInt("id");
                        String type = wallpaperObject.getString("type");
                        String title = wallpaperObject.getString("title");
                        String tag = wallpaperObject.getString("tag");
                        ArrayList<ImageItem> images = new ArrayList<>();
                        JSONArray previewArray = wallpaperObject.getJSONArray("preview");
                        // Only the first preview entry is used, as the item flagged true and
                        // labelled "Preview"; with no preview a placeholder of empty strings takes
                        // that slot.
                        if (previewArray.length() > 0) {
                            String fileName = previewArray.getJSONObject(0).getString("fileName");
                            String previewUrl = previewArray.getJSONObject(0).getString("preview");
                            String wallpaperUrl = previewArray.getJSONObject(0).getString("url");
                            images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, true, "Preview"));
                        } else {
                            images.add(new ImageItem("", "", "", true, "null"));
                        }
                        // Every entry of "images" becomes a non-preview item after the preview
                        // one.
                        JSONArray imagesArray = wallpaperObject.getJSONArray("images");
                        int imageCount = imagesArray.length();
                        for (int j = 0; j < imageCount; j++) {
                            JSONObject imageObject = imagesArray.getJSONObject(j);
                            String fileName = imageObject.getString("fileName");
                            String previewUrl = imageObject.getString("preview");
                            String wallpaperUrl = imageObject.getString("url");
                            images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, false, "Image"));
                        }
                        wallpapers.add(new WallpaperGroup(id, title, tag, images, false, false, type));
                        // Insert a native ad slot after every adInterval wallpapers
                        if (AppState.getSettings().getAdInterval(0) > 1) {
                            int adInterval = AppState.getSettings().getAdInterval(0);
                            // Example with interval 5: a page of 20 wallpapers reaches itemCount
                            // 5, 10, 15 and 20, so four ad slots are added and the list grows by
                            // 24.
                            if (itemCount % adInterval == 0) {
                                ArrayList<ImageItem> adImages = new ArrayList<>();
                                // Id -1 and the ad flag true mark this entry; the span lookup
                                // gives it all three columns.
                                wallpapers.add(new WallpaperGroup(-1, "", "", adImages, false, true, null, 64, null));
                            }
                        }
                    }
                    // Ad slots are counted here too: with itemLimit 20, interval 5 and 18
                    // wallpapers, three ad slots make 21, so reachedEnd stays false.
                    int added = wallpapers.size() - size;
                    if (added < AppState.itemLimit) {
                        reachedEnd = true;
                    }
                    Wallpaper4KFragment.this.adapter.mObservable.notifyItemRangeInserted(size, added);
                    findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
                    findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                    // The list is empty only when the first page had no data, since later pages
                    // only append.
                    if (Wallpaper4KFragment.this.wallpapers.size() == 0) {
                        findCachedView(R.id.tv_no_wallpaper).setVisibility(View.VISIBLE);
                    } else {
                        findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                    }
                    // loaded stops onResume from registering connectivityReceiver again. Both receivers
                    // are dropped here; loadWallpapers registers dataReceiver again for the next
                    // page.
                    loaded = true;
                    unregisterReceivers();
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows checked exceptions such as JSONException without wrapping them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                // The cast to T is unchecked and erased, so the original throwable is thrown as it
                // is; the method never returns.
                throw (T) throwable;
            }
        };
    }

    @Override
    public void onResume() {
        // Setting mCalled satisfies the Fragment check that the lifecycle callback ran its super
        // logic.
        this.mCalled = true;
        if (!this.loaded) {
            // onViewCreated starts no request; until the first page arrives, this receiver or the
            // retry button starts it.
            getContext().registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void onDestroy() {
        this.mCalled = true;
        // Cancels a pending request, and unregisterReceivers then drops any receiver still
        // registered.
        if (this.call != null) {
            if (!this.call.isCanceled()) {
                this.call.cancel();
            }
        }
        unregisterReceivers();
    }

    @Override
    public void onDestroyView() {
        this.mCalled = true;
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
        // The receivers update these views; onResume and loadWallpapers register them again.
        unregisterReceivers();
    }

    /**
     * Each unregister has its own try, because unregistering a receiver that is not registered
     * throws, and one failure must not skip the other.
     */
    public final void unregisterReceivers() {
        try {
            getContext().unregisterReceiver(this.dataReceiver);
        } catch (Exception unused) {
        }
        try {
            getContext().unregisterReceiver(this.connectivityReceiver);
        } catch (Exception unused) {
        }
    }

    /**
     * Requests the next page. A page load is marked in progress first, so the scroll listener does
     * not start a second one. Without a network it shows the retry button and clears that mark.
     * page counts the pages received, so a retry after being offline or after a failed request
     * asks for the same page.
     */
    public static final void loadWallpapers(Wallpaper4KFragment fragment) {
        // The in-progress mark is set before the network check, so it is already set while the
        // offline branch runs.
        fragment.showPageLoading(true);
        fragment.findCachedView(R.id.ll_loading).setVisibility(View.VISIBLE);
        fragment.findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
        fragment.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(fragment.getContext())) {
            fragment.showPageLoading(false);
            fragment.findCachedView(R.id.ll_loading).setVisibility(View.GONE);
            fragment.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
            fragment.findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
            Toast.makeText(fragment.getContext(), "No Internet Connection!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: page 0 requests page 1 and clears the list; after two pages are received, page
        // 2 requests page 3.
        int currentPage = fragment.page + 1;
        if (currentPage <= 1) {
            fragment.wallpapers.clear();
        }
        Context receiverContext = fragment.getContext();
        // A request that failed left the receiver registered; a second registration would deliver
        // each page twice.
        try {
            receiverContext.unregisterReceiver(fragment.dataReceiver);
        } catch (Exception unused) {
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(receiverContext, fragment.dataReceiver, new IntentFilter(fragment.dataAction), ContextCompat.RECEIVER_NOT_EXPORTED);
        HashMap queryMap = new HashMap();
        queryMap.put("packageName", fragment.getActivity().getPackageName());
        queryMap.put("type", "4K");
        // Query values are all sent as strings.
        queryMap.put("page", String.valueOf(currentPage));
        Retrofit retrofit = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1);
        fragment.call = retrofit.create(APIInterface.class).getWallpapers(queryMap);
        // Runs asynchronously; the outcome is handled by Wallpaper4KCallback.
        fragment.call.enqueue(new Wallpaper4KCallback(fragment));
    }

    /**
     * true sets pageLoading at once and starts a spin and a fade-in; false starts a fade-out that
     * hides the view when it ends, stops the spin and clears pageLoading at once.
     */
    public final void showPageLoading(boolean show) {
        if (show) {
            this.pageLoading = true;
            findCachedView(R.id.ll_page_loading).setVisibility(View.VISIBLE);
            // A quarter turn counterclockwise about the icon's centre, 400 ms each run, played 51
            // times (one plus 50 repeats), about 20.4 seconds in all before the spin stops.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400L);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(50);
            findCachedView(R.id.iv_loading).startAnimation(rotateAnimation);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(100L);
            findCachedView(R.id.ll_page_loading).startAnimation(fadeIn);
        } else if (!show) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setFillAfter(true);
            fadeOut.setDuration(100L);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only after the fade ends, so the panel fades out rather than
                    // vanishing at once.
                    findCachedView(R.id.ll_page_loading).setVisibility(View.GONE);
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                }
            });
            findCachedView(R.id.ll_page_loading).startAnimation(fadeOut);
            findCachedView(R.id.iv_loading).clearAnimation();
            // Cleared right away, not after the fade, so a new load can start while the panel is
            // still fading.
            this.pageLoading = false;
        }
    }

    /**
     * Static accessor the scroll listener uses to reach the grid's layout manager.
     */
    public static final GridLayoutManager getLayoutManager(Wallpaper4KFragment fragment) {
        return fragment.layoutManager;
    }
}
