/*
 * Shows 4D wallpapers as a paged three-column grid, fetched from the server one page at a time.
 * loadWallpapers asks for page pageNumber + 1 and enqueues a Wallpaper4DCallback. On HTTP 200 that
 * callback calls responseReceiver.onReceive directly with the raw JSON. The receiver parses the
 * page into the wallpapers list, which the adapter shares, and adds ad placeholder rows as it
 * goes. The scroll listener loads further pages at the end of the list. The connectivity receiver
 * retries the first load when the network changes, and the try-again view reloads on tap. The
 * pageLoading flag is set and cleared by showPageLoading; the scroll listener and the connectivity
 * receiver start no load while it is set.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NetworkUtil;
import app.model.ImageItem;
import app.model.WallpaperGroup;
import app.network.RetrofitClient;
import app.state.AppState;
import app.ui.gallery.Wallpaper4dAdapter;

import com.google.gson.JsonObject;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.apis.APIInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class Wallpaper4DFragment extends Fragment {
    public Wallpaper4dAdapter adapter;
    /**
     * Set after a page is parsed; from then on onResume() no longer registers connectivityReceiver.
     */
    public boolean dataFetched;
    /**
     * Set as soon as any response reaches responseReceiver, before parsing; from then on the
     * connectivity receiver does nothing.
     */
    public boolean dataLoaded;
    /**
     * Counts parsed groups across all pages, ad rows excluded, so ad spacing carries over page
     * breaks: with an interval of 4 and a first page of 3 groups, the ad follows the next page's
     * first group.
     */
    public int itemsParsed;
    public GridLayoutManager layoutManager;
    public boolean pageLoading;
    /**
     * Last page received; 0 before the first one. Each request asks for the page after it.
     */
    public int pageNumber;
    /**
     * Once set, the scroll listener stops requesting pages; nothing in the shown code clears it.
     */
    public boolean reachedEnd;
    /**
     * Latest request, kept only so onDestroy can cancel it.
     */
    public Call<JsonObject> wallpapersCall;
    /**
     * Raw map from view id to View, filled lazily by findCachedView and emptied in onDestroyView
     * so a new view hierarchy is looked up afresh.
     */
    public HashMap viewCache;
    public final String broadcastAction;
    /**
     * Backing list for the adapter, so row positions here are adapter positions; it holds
     * wallpaper groups and ad placeholder rows alike.
     */
    public final ArrayList<WallpaperGroup> wallpapers;
    public final BroadcastReceiver connectivityReceiver;
    public final RecyclerView.OnScrollListener scrollListener;
    public final BroadcastReceiver responseReceiver;

    public Wallpaper4DFragment() {
        broadcastAction = "broadcast_4d_wallpaper_data_received";
        wallpapers = new ArrayList<>();
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Acts only until the first page is parsed, and starts no second request while one
                // is in flight.
                if (!Wallpaper4DFragment.this.dataLoaded) {
                    if (NetworkUtil.isConnected(context)) {
                        if (!Wallpaper4DFragment.this.pageLoading) {
                            loadWallpapers(Wallpaper4DFragment.this);
                        }
                    } else {
                        // Offline before any page arrived: hide the spinner and offer the
                        // try-again view instead.
                        Wallpaper4DFragment.this.findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                        Wallpaper4DFragment.this.findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
                        Wallpaper4DFragment.this.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                    }
                }
            }
        };
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = getLayoutManager(Wallpaper4DFragment.this).getChildCount();
                int itemCount = getLayoutManager(Wallpaper4DFragment.this).getItemCount();
                int firstVisible = getLayoutManager(Wallpaper4DFragment.this).findFirstVisibleItemPosition();
                Wallpaper4DFragment fragment = Wallpaper4DFragment.this;
                // Load the next page once the end of the list is visible
                if (!fragment.pageLoading && !fragment.reachedEnd && childCount + firstVisible >= itemCount && firstVisible >= 0) {
                    // Requires a full first page, so a short list never triggers paging: with
                    // itemLimit 20 and 12 rows, no request is made.
                    if (itemCount >= AppState.itemLimit) {
                        loadWallpapers(fragment);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        };
        // Not reached through the system broadcast path here: Wallpaper4DCallback builds the
        // Intent and calls onReceive itself, passing the JSON in the "response" extra.
        responseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Wallpaper4DFragment fragment = Wallpaper4DFragment.this;
                    fragment.dataLoaded = true;
                    // Counted before parsing, so even a page that fails to parse moves the next
                    // request on to the following page.
                    fragment.pageNumber++;
                    // Start index for the adapter insert notification below.
                    int previousSize = fragment.wallpapers.size();
                    String response = intent.getStringExtra("response");
                    // Expects a top-level object with a "data" array; a missing key or malformed
                    // JSON throws JSONException, which sneakyThrow rethrows.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        fragment.itemsParsed++;
                        JSONObject item = data.getJSONObject(i);
                        int id = item.getInt("id");
                        String type = item.getString("type");
                        String title = item.getString("title");
                        String tag = item.getString("tag");
                        ArrayList<ImageItem> images = new ArrayList<>();
                        JSONArray preview = item.getJSONArray("preview");
                        // Slot 0 of images is always the preview: the first preview entry when
                        // present, or a blank entry when the array is empty.
                        if (preview.length() > 0) {
                            String fileName = preview.getJSONObject(0).getString("fileName");
                            String previewUrl = preview.getJSONObject(0).getString("preview");
                            String wallpaperUrl = preview.getJSONObject(0).getString("url");
                            images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, true, "Preview"));
                        } else {
                            images.add(new ImageItem("", "", "", true, "null"));
                        }
                        // All entries after slot 0 come from "images" and carry the false flag, so
                        // the adapter can tell them from the preview.
                        JSONArray imageArray = item.getJSONArray("images");
                        int imageCount = imageArray.length();
                        for (int j = 0; j < imageCount; j++) {
                            JSONObject image = imageArray.getJSONObject(j);
                            String fileName = image.getString("fileName");
                            String previewUrl = image.getString("preview");
                            String wallpaperUrl = image.getString("url");
                            images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, false, "Image"));
                        }
                        fragment.wallpapers.add(new WallpaperGroup(id, title, tag, images, false, false, type));
                        // Insert a native ad placeholder after every N parsed items
                        if (AppState.getSettings().getNativeAdInterval(0) > 1) {
                            int interval = AppState.getSettings().getNativeAdInterval(0);
                            if (fragment.itemsParsed % interval == 0) {
                                ArrayList<ImageItem> noImages = new ArrayList<>();
                                // Ad rows use id -1, no images, and the native-ad flag that the
                                // span lookup reads.
                                fragment.wallpapers.add(new WallpaperGroup(-1, "", "", noImages, false, true, null, 64, null));
                            }
                        }
                    }
                    // Counts ad rows as well as groups. With itemLimit 20 and an interval of 5, 18
                    // groups plus 3 ads add 21 rows, so the end is not yet marked.
                    int added = fragment.wallpapers.size() - previousSize;
                    if (added < AppState.itemLimit) {
                        fragment.reachedEnd = true;
                    }
                    int newSize = fragment.wallpapers.size();
                    // Tells the adapter only about the appended range, so rows already shown keep
                    // their positions.
                    fragment.adapter.mObservable.notifyItemRangeInserted(previousSize, newSize - previousSize);
                    fragment.findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
                    fragment.findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                    View noWallpaperView;
                    int visibility;
                    // An empty list after a page shows the no-wallpaper message; otherwise that
                    // message is hidden.
                    if (fragment.wallpapers.size() == 0) {
                        noWallpaperView = fragment.findCachedView(R.id.tv_no_wallpaper);
                        visibility = View.VISIBLE;
                    } else {
                        noWallpaperView = fragment.findCachedView(R.id.tv_no_wallpaper);
                        visibility = View.GONE;
                    }
                    noWallpaperView.setVisibility(visibility);
                    // Stops onResume from registering the connectivity receiver again, then drops
                    // any receiver still registered.
                    fragment.dataFetched = true;
                    fragment.unregisterReceivers();
                } catch (Throwable thrown) {
                    // Rethrows the original exception unchanged and unwrapped, since onReceive
                    // cannot declare checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions (e.g. JSON errors) without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The unchecked cast lets the compiler treat a checked exception as unchecked; at
                // run time it is thrown as is.
                throw (T) thrown;
            }
        };
    }

    /**
     * Static accessor the anonymous scroll listener uses to reach the grid's layout manager.
     */
    public static final GridLayoutManager getLayoutManager(Wallpaper4DFragment fragment) {
        return fragment.layoutManager;
    }

    /**
     * Shows the page spinner and the full-screen loading view before the network check, then
     * either fails fast offline or starts a request.
     */
    public static final void loadWallpapers(Wallpaper4DFragment fragment) {
        fragment.showPageLoading(true);
        fragment.findCachedView(R.id.ll_loading).setVisibility(View.VISIBLE);
        fragment.findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
        fragment.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
        // Offline: undo the loading state, show try-again and a toast; no request is made and
        // pageNumber is unchanged.
        if (!NetworkUtil.isConnected(fragment.getContext())) {
            fragment.showPageLoading(false);
            fragment.findCachedView(R.id.ll_loading).setVisibility(View.GONE);
            fragment.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
            fragment.findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
            Toast.makeText(fragment.getContext(), "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        } else {
            // The request asks for the page after the last one received, so the first call sends
            // page 1 and clears any earlier list, and a failed page is asked for again.
            if (fragment.pageNumber < 1) {
                fragment.wallpapers.clear();
            }
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("packageName", fragment.getActivity().getPackageName());
            queryMap.put("type", "4D");
            queryMap.put("page", String.valueOf(fragment.pageNumber + 1));
            // Each load builds a fresh Retrofit instance and API proxy.
            Retrofit retrofit = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1);
            Call<JsonObject> call = retrofit.create(APIInterface.class).getWallpapers(queryMap);
            // Kept so onDestroy() can cancel it.
            fragment.wallpapersCall = call;
            // Asynchronous: the result reaches the fragment only through Wallpaper4DCallback.
            call.enqueue(new Wallpaper4DCallback(fragment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy and must not be reused.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
        // The connectivity receiver updates these views; onResume registers it again.
        unregisterReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.wallpapersCall != null) {
            // A cancelled call reports to Wallpaper4DCallback.onFailure with isCanceled true,
            // which then leaves the gone views alone.
            if (!this.wallpapersCall.isCanceled()) {
                this.wallpapersCall.cancel();
            }
        }
        unregisterReceivers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adapter and fragment share one list, so rows appended by responseReceiver are visible
        // after the range notification.
        this.adapter = new Wallpaper4dAdapter(getContext(), this.wallpapers);
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        // Native ad rows span the full grid width
        this.layoutManager.mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take all 3 spans and form a full-width row; wallpaper tiles take 1 span,
                // three per row.
                return Wallpaper4DFragment.this.wallpapers.get(position).isNativeAd() ? 3 : 1;
            }
        };
        ((RecyclerView) findCachedView(R.id.rv_4d_wallpapers)).setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedView(R.id.rv_4d_wallpapers)).setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.rv_4d_wallpapers)).addOnScrollListener(this.scrollListener);
        // Manual retry; unlike the scroll and connectivity paths, it does not check pageLoading
        // first.
        findCachedView(R.id.tv_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                loadWallpapers(Wallpaper4DFragment.this);
            }
        });
    }

    /**
     * Caches lookups by id. Returns null, caching nothing, while this.mView is null; callers cast and
     * use the result directly, so they must only run while it is set.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A missing id caches null, so that id is looked up again on each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // mView is the root returned by onCreateView; it is null before that and after the
            // view is destroyed.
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
     * unregisterReceiver throws when a receiver is not registered; both calls swallow that, so
     * this may run several times and in any order.
     */
    public final void unregisterReceivers() {
        try {
            getContext().unregisterReceiver(this.responseReceiver);
        } catch (Exception ignored) {
        }
        try {
            getContext().unregisterReceiver(this.connectivityReceiver);
        } catch (Exception ignored) {
        }
    }

    public final void showPageLoading(boolean show) {
        if (show) {
            this.pageLoading = true;
            findCachedView(R.id.ll_page_loading).setVisibility(View.VISIBLE);
            // Quarter turn about the icon's centre, 400 ms per run, repeated 50 times: 51 runs,
            // about 20.4 s at most unless cleared earlier.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(50);
            findCachedView(R.id.iv_loading).startAnimation(rotateAnimation);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(100);
            findCachedView(R.id.ll_page_loading).startAnimation(fadeIn);
        } else if (!show) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setFillAfter(true);
            fadeOut.setDuration(100);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only after the fade ends, so the fade-out stays visible before the
                    // view leaves the layout.
                    Wallpaper4DFragment.this.findCachedView(R.id.ll_page_loading).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            findCachedView(R.id.ll_page_loading).startAnimation(fadeOut);
            findCachedView(R.id.iv_loading).clearAnimation();
            // Cleared at once, not after the fade, so a new load may start while the spinner is
            // still fading out.
            this.pageLoading = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_4d, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // CONNECTIVITY_CHANGE is a sticky broadcast, so registering delivers the latest one at
        // once; when online, that starts the first load through the connectivity receiver.
        if (!this.dataFetched) {
            getContext().registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }
}
