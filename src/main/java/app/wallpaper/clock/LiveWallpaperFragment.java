/*
 * Shows live wallpapers in a three-column grid and loads them from the server one page at a time.
 * loadWallpapers sends the request and registers responseReceiver for responseAction. That
 * receiver parses the JSON from the intent's "response" extra, appends wallpaper groups and native
 * ad rows to items (the list the adapter shows), and updates the loading, try-again and empty
 * views. Until the first response arrives, connectivity changes retry the load; after that,
 * scrolling near the end asks for the next page. page, pageLoading and reachedEnd decide when, and
 * whether, another request may start.
 */
package app.wallpaper.clock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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
import app.ui.gallery.LiveWallpaperAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class LiveWallpaperFragment extends Fragment {
    /**
     * Action used both for the IntentFilter in loadWallpapers and for the broadcast that carries a
     * page's JSON.
     */
    public final String responseAction = "broadcast_live_wallpaper_data_received";

    /**
     * The same list object is given to the adapter in onViewCreated, so rows appended here show
     * after the adapter is notified. Native ad rows are mixed in with the wallpaper groups.
     */
    public final ArrayList<WallpaperGroup> items = new ArrayList();

    public LiveWallpaperAdapter adapter;

    public GridLayoutManager layoutManager;

    /**
     * Set once a page adds fewer rows than AppState.itemLimit; after that, scrolling requests no
     * more pages.
     */
    public boolean reachedEnd;

    /**
     * True from the start of a request until setPageLoading(false) runs; it blocks overlapping
     * requests from scrolling and from connectivity changes.
     */
    public boolean pageLoading;
    /**
     * Set on the first parsed page; after that the connectivity receiver does nothing.
     */
    public boolean responseReceived;
    public Call<JsonObject> wallpapersCall;

    /**
     * Once a page is parsed, onResume stops registering the connectivity receiver.
     */
    public boolean loaded;
    /**
     * Counts wallpapers only, not ad rows, across all pages, so ads keep an even spacing over page
     * boundaries.
     */
    public int itemsLoaded;
    /**
     * Counts the pages received; each request asks for the next one, the first for page 1.
     */
    public int page;
    /**
     * Maps a view id to its view in the current layout; onDestroyView clears it so a new layout is
     * looked up again.
     */
    public HashMap viewCache;
    /**
     * Retries the load on a connectivity change, but only until a response has arrived and not
     * while a request is in flight. Without a network it shows the try-again text.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The receiver stays registered until unregisterReceivers runs, so this flag is what
            // ends the retries once data is shown.
            if (!responseReceived) {
                Objects.requireNonNull(ctx);
                if (NetworkUtil.isNetworkAvailable(ctx)) { if (!pageLoading) loadWallpapers(LiveWallpaperFragment.this); }
                else {
                    findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                    findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                }
            }
        }
    };
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = getLayoutManager(LiveWallpaperFragment.this).getChildCount();
            int totalItemCount = getLayoutManager(LiveWallpaperFragment.this).getItemCount();
            int pastVisibleItems = getLayoutManager(LiveWallpaperFragment.this).findFirstVisibleItemPosition();
            // Loads when the last adapter position is on screen. Example: 7 visible children
            // starting at position 23 of 30 gives 30 >= 30. A negative first position means
            // nothing is laid out yet.
            if (!pageLoading && !reachedEnd && visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
                // The next page is asked for only if the list holds at least a full page.
                if (totalItemCount >= AppState.itemLimit) loadWallpapers(LiveWallpaperFragment.this);
            }
        }
    };

    public final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            try {
                responseReceived = true;
                // The page is counted before parsing, so the next request asks for the page after
                // this one.
                page++;
                int beforeItemsLoadedSize = items.size();
                Objects.requireNonNull(intent);
                String response = intent.getStringExtra("response");
                Objects.requireNonNull(response);
                JSONArray data = new JSONObject(response).getJSONArray("data");
                int dataSize = data.length();
                for (int index = 0; index < dataSize; index++) {
                    itemsLoaded += 1;
                    final JSONObject jsonObject = data.getJSONObject(index);

                    final int id = jsonObject.getInt("id");
                    final String title = jsonObject.getString("title");

                    final String type = jsonObject.getString("type");
                    final String tag = jsonObject.getString("tag");
                    final ArrayList<ImageItem> imageItems = new ArrayList<>();
                    final JSONArray preview = jsonObject.getJSONArray("preview");
                    // Slot 0 of each group is the preview entry; without a preview, a blank entry
                    // marked "null" still fills that slot, so the real images always start at
                    // index 1.
                    if (preview.length() > 0) {
                        final String fileName = preview.getJSONObject(0).getString("fileName");
                        final String previewUrl = preview.getJSONObject(0).getString("preview");
                        final String wallpaperUrl = preview.getJSONObject(0).getString("url");
                        imageItems.add(new ImageItem(fileName, previewUrl, wallpaperUrl, true, "Preview"));
                    } else
                        imageItems.add(new ImageItem("", "", "", true, "null"));
                    final JSONArray images = jsonObject.getJSONArray("images");

                    for (int imgIndex = 0, imgSize = images.length(); imgIndex < imgSize; imgIndex++) {
                        final JSONObject image = images.getJSONObject(imgIndex);
                        final String fileName = image.getString("fileName");

                        final String previewUrl = image.getString("preview");

                        final String wallpaperUrl = image.getString("url");

                        // Every other image is stored as a non-preview "Video" entry, in server
                        // order.
                        imageItems.add(new ImageItem(fileName, previewUrl, wallpaperUrl, false, "Video"));
                    }

                    items.add(new WallpaperGroup(id, title, tag, imageItems, false, false, type));
                    // Ads are placed only when the interval is above 1. With an interval of 3, an
                    // ad row follows the 3rd, 6th, 9th wallpaper and so on, counted over all
                    // pages.
                    if (AppState.getAppPreference().getNativeAdInterval(0) > 1) {
                        int adInterval = AppState.getAppPreference().getNativeAdInterval(0);
                        // Insert a native ad placeholder after every adInterval wallpapers
                        if (itemsLoaded % adInterval == 0) {
                            final ArrayList emptyImages = new ArrayList();
                            // An ad row has id -1, no title or images, and its native-ad flag set;
                            // the span lookup makes it fill a whole grid row.
                            items.add(new WallpaperGroup(-1, "", "", emptyImages, false, true));
                        }
                    }
                }
                // The count includes ad rows as well as wallpapers.
                int loadedItems = items.size() - beforeItemsLoadedSize;
                // For example, with a limit of 20, a page that adds 12 rows marks the end.
                if (loadedItems < AppState.itemLimit)
                    reachedEnd = true;
                // The appended rows start at the size before this response.
                adapter.mObservable.notifyItemRangeInserted(beforeItemsLoadedSize, loadedItems);

                findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
                findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                // The empty message shows only when even the first page held no rows.
                if (items.size() == 0) {
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.VISIBLE);
                } else {
                    findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                }

                loaded = true;
                // Both receivers are removed after each page; the next loadWallpapers registers
                // responseReceiver again, and since loaded is now true, onResume no longer
                // registers the connectivity receiver.
                unregisterReceivers();
            } catch (Throwable throwable) {
                // Any parse or missing-key error is raised out of onReceive as it was thrown, not
                // wrapped.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions such as JSONException unchanged
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    /**
     * Starts one page request, or shows the try-again state when offline. The page counter
     * advances only when a page is received, so a failed page is asked for again.
     */
    public static final void loadWallpapers(LiveWallpaperFragment fragment) {
        // pageLoading is set first, so scroll events and connectivity changes cannot start a
        // second request while this one runs.
        fragment.setPageLoading(true);
        fragment.findCachedView(R.id.ll_loading).setVisibility(View.VISIBLE);
        fragment.findCachedView(R.id.tv_try_again).setVisibility(View.GONE);
        fragment.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
        Context context = fragment.getContext();
        Objects.requireNonNull(context);
        // When offline, the loading state is undone right away, and the try-again view or a later
        // connectivity change starts over.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            fragment.setPageLoading(false);
            fragment.findCachedView(R.id.ll_loading).setVisibility(View.GONE);
            fragment.findCachedView(R.id.tv_no_wallpaper).setVisibility(View.GONE);
            fragment.findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
            Toast.makeText(fragment.getContext(), "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        } else {
            // The first page starts a fresh list
            if (fragment.page < 1) {
                fragment.items.clear();
            }
            Context receiverContext = fragment.getContext();
            Objects.requireNonNull(receiverContext);
            // A request that failed left the receiver registered; a second registration would
            // deliver each page twice.
            try {
                receiverContext.unregisterReceiver(fragment.responseReceiver);
            } catch (Exception ignored) {
                // no-op
            }
            // Not exported, so only broadcasts from inside this app reach the receiver.
            ContextCompat.registerReceiver(receiverContext, fragment.responseReceiver, new IntentFilter(fragment.responseAction), ContextCompat.RECEIVER_NOT_EXPORTED);
            HashMap<String, String> params = new HashMap<>();
            Activity activity = fragment.getActivity();
            Objects.requireNonNull(activity);
            params.put("packageName", activity.getPackageName());
            params.put("type", "Live");
            // page counts the pages received, so page + 1 asks for the next one; with none
            // received yet, this is page 1.
            params.put("page", String.valueOf(fragment.page + 1));
            Retrofit retrofit = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1);
            Objects.requireNonNull(retrofit);
            Call<JsonObject> call = retrofit.create(APIInterface.class).getWallpapers(params);
            // Kept so onDestroy can cancel a request still in flight.
            fragment.wallpapersCall = call;
            Objects.requireNonNull(call);
            // Runs asynchronously; LiveWallpaperListCallback handles the result on the fragment's
            // behalf.
            call.enqueue(new LiveWallpaperListCallback(fragment));
        }
    }

    /**
     * Static accessor used by the scroll listener to read the current grid manager.
     */
    public static final GridLayoutManager getLayoutManager(LiveWallpaperFragment fragment) {
        return fragment.layoutManager;
    }


    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * Each receiver is in its own try, so a failure on one still lets the other be removed, and
     * calling this more than once is harmless.
     */
    public final void unregisterReceivers() {
        try {
            Context context = getContext();

            Objects.requireNonNull(context);
            context.unregisterReceiver(responseReceiver);
        } catch (Exception ignored) {
            // no-op
        }
        try {
            Context context = getContext();
            Objects.requireNonNull(context);


            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
            // no-op
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout and must not be reused by a new one.
        if (viewCache != null) viewCache.clear();
        // The receivers update these views; onResume and loadWallpapers register them again.
        unregisterReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_wallpaper_live, container, false);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Once data is loaded, resuming neither retries nor listens for connectivity.
        if (loaded) return;
        Context context = getContext();
        Objects.requireNonNull(context);

        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once; with a network this starts the first load.
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wallpapersCall != null) {

            // Stops a pending page request so no broadcast targets a fragment that is gone.
            if (!wallpapersCall.isCanceled()) wallpapersCall.cancel();
        }

        unregisterReceivers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = getContext();
        Objects.requireNonNull(context);
        adapter = new LiveWallpaperAdapter(context, items);
        context = getContext();

        Objects.requireNonNull(context);

        // Three columns; ad rows span all three through the lookup below.
        layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return items.get(position).isNativeAd() ? 3 : 1;
            }
        });

        ((RecyclerView) findCachedView(R.id.rv_live_wallpapers)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.rv_live_wallpapers)).setAdapter(adapter);
        ((RecyclerView) findCachedView(R.id.rv_live_wallpapers)).addOnScrollListener(scrollListener);
        // A manual retry has the same page and list rules as any other load.
        findCachedView(R.id.tv_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                loadWallpapers(LiveWallpaperFragment.this);
            }
        });
    }

    /**
     * Shows or hides the bottom page spinner and sets pageLoading to match.
     */
    public final void setPageLoading(boolean show) {
        if (show) {
            pageLoading = true;
            findCachedView(R.id.ll_page_loading).setVisibility(View.VISIBLE);
            // Rotates about the view's own centre. Fifty repeats at 400 ms spin for about 20 seconds
            // at most.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(400L);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(50);
            findCachedView(R.id.iv_loading).startAnimation(rotateAnimation);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(100L);
            findCachedView(R.id.ll_page_loading).startAnimation(fadeIn);
        } else if (!show) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setFillAfter(true);
            fadeOut.setDuration(100L);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // no-op
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden only after the fade finishes, but pageLoading is cleared
                    // at once, so a new load can start during the fade.
                    findCachedView(R.id.ll_page_loading).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // no-op
                }
            });
            findCachedView(R.id.ll_page_loading).startAnimation(fadeOut);
            // Stops the repeating rotation so it does not keep running on the hidden view.
            findCachedView(R.id.iv_loading).clearAnimation();
            pageLoading = false;
        }
    }

    /**
     * Looks each id up in the view cache and falls back to findViewById on the current root view.
     * It returns null before onCreateView has produced a view or after the view is destroyed, and
     * callers that chain setVisibility assume a view exists.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) return null;
            view = rootView.findViewById(id);
            // A null lookup is stored too, but get then returns null again, so the next call
            // repeats the search.
            viewCache.put(id, view);
        }
        return view;
    }
}
