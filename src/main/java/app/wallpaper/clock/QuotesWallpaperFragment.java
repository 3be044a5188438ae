/*
 * Shows a paged grid of Quotes wallpapers, three to a row, with full-width native ad rows mixed
 * in. loadPage checks connectivity, registers dataReceiver and enqueues a request; its callback
 * broadcasts the JSON body back, and dataReceiver parses it into WallpaperGroup entries, notifies
 * the adapter and updates the paging flags. Apart from the try-again view, the first page can only
 * be requested by connectivityReceiver, registered in onResume, because the scroll listener needs
 * a full page already shown. The fields page, pageLoading, endReached, dataLoaded and loadComplete
 * are shared state that decide when another request may go out.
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

public final class QuotesWallpaperFragment extends Fragment {
    /**
     * Views found by id under the fragment's root view, kept so each id is searched once per view
     * tree.
     */
    public HashMap viewCache;
    public Wallpaper4kAdapter adapter;
    /**
     * Set when the first page arrives; after that connectivityReceiver does nothing.
     */
    public boolean dataLoaded;
    /**
     * Set when a page adds fewer entries than AppState.itemLimit; the scroll listener then stops
     * requesting pages.
     */
    public boolean endReached;
    public GridLayoutManager layoutManager;
    public boolean loadComplete;
    /**
     * True from setPageLoading(true) until setPageLoading(false); both receivers and the scroll
     * listener skip loadPage while it is set.
     */
    public boolean pageLoading;
    public Call<JsonObject> wallpapersCall;
    /**
     * Number of pages received; each request asks for page + 1, and 0 makes loadPage clear the
     * list first.
     */
    public int page;
    /**
     * Counts wallpapers only, never ad rows, across all pages, so ad spacing carries over page
     * boundaries: with interval 6 and 20 items a page, ads follow items 6, 12, 18, 24 and so on.
     */
    public int itemCount;
    /**
     * The same action is used for the callback's broadcast and for dataReceiver's filter.
     */
    public final String dataReceivedAction = "broadcast_quotes_wallpaper_data_received";
    /**
     * The adapter's backing list, holding wallpapers and ad placeholders alike, so every position
     * here counts ad rows.
     */
    public final ArrayList<WallpaperGroup> wallpapers = new ArrayList<>();
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once any page has arrived, connectivity changes are ignored, so a reconnect never
            // triggers a second load of data already shown; nor does one while a page is loading.
            if (!QuotesWallpaperFragment.this.dataLoaded) {
                if (NetworkUtil.isOnline(context)) {
                    if (!QuotesWallpaperFragment.this.pageLoading) {
                        QuotesWallpaperFragment.loadPage(QuotesWallpaperFragment.this);
                    }
                } else {
                    QuotesWallpaperFragment.this.findCachedViewById(R.id.ll_loading).setVisibility(View.GONE);
                    QuotesWallpaperFragment.this.findCachedViewById(R.id.tv_try_again).setVisibility(View.VISIBLE);
                    QuotesWallpaperFragment.this.findCachedViewById(R.id.tv_no_wallpaper).setVisibility(View.GONE);
                }
            }
        }
    };
    // Loads the next page once the last item becomes visible.
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int childCount = QuotesWallpaperFragment.getLayoutManager(QuotesWallpaperFragment.this).getChildCount();
            int totalCount = QuotesWallpaperFragment.getLayoutManager(QuotesWallpaperFragment.this).getItemCount();
            int firstVisible = QuotesWallpaperFragment.getLayoutManager(QuotesWallpaperFragment.this).findFirstVisibleItemPosition();
            QuotesWallpaperFragment fragment = QuotesWallpaperFragment.this;
            // The sum reaches totalCount once the last item is on screen: 9 children from position
            // 12 in a list of 21 gives 21 >= 21. firstVisible is -1 when nothing is laid out.
            if (!fragment.pageLoading && !fragment.endReached && childCount + firstVisible >= totalCount && firstVisible >= 0) {
                // A list shorter than one page cannot be followed by another page, so scrolling
                // never requests one there.
                if (totalCount >= AppState.itemLimit) {
                    QuotesWallpaperFragment.loadPage(fragment);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };
    public final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                QuotesWallpaperFragment fragment = QuotesWallpaperFragment.this;
                // Set before parsing, so connectivityReceiver stops reacting even if the parse
                // below throws.
                fragment.dataLoaded = true;
                fragment.page++;
                int size = fragment.wallpapers.size();
                String response = intent.getStringExtra("response");
                // A missing or non-array "data" makes getJSONArray throw a JSONException, which
                // leaves through rethrow unchanged.
                JSONArray data = new JSONObject(response).getJSONArray("data");
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    fragment.itemCount++;
                    JSONObject item = data.getJSONObject(i);
                    int id = item.getInt("id");
                    // getString and getInt throw on a missing key, so every item needs id, type,
                    // title and tag, plus the preview and images arrays.
                    String type = item.getString("type");
                    String title = item.getString("title");
                    String tag = item.getString("tag");
                    ArrayList<ImageItem> images = new ArrayList<>();
                    JSONArray preview = item.getJSONArray("preview");
                    // The first image of a group always stands for the preview: only the first
                    // element of "preview" is read, and an empty array gives a blank entry
                    // labelled "null".
                    if (preview.length() > 0) {
                        String fileName = preview.getJSONObject(0).getString("fileName");
                        String previewUrl = preview.getJSONObject(0).getString("preview");
                        String wallpaperUrl = preview.getJSONObject(0).getString("url");
                        images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, true, "Preview"));
                    } else {
                        images.add(new ImageItem("", "", "", true, "null"));
                    }
                    JSONArray imageArray = item.getJSONArray("images");
                    int imageCount = imageArray.length();
                    // Each element of "images" follows the preview entry, flagged false and
                    // labelled "Image".
                    for (int j = 0; j < imageCount; j++) {
                        JSONObject image = imageArray.getJSONObject(j);
                        String fileName = image.getString("fileName");
                        String previewUrl = image.getString("preview");
                        String wallpaperUrl = image.getString("url");
                        images.add(new ImageItem(fileName, previewUrl, wallpaperUrl, false, "Image"));
                    }
                    fragment.wallpapers.add(new WallpaperGroup(id, title, tag, images, false, false, type));
                    // Insert a native ad entry after every configured number of items.
                    if (AppState.getSettings().getNativeAdInterval(0) > 1) {
                        int interval = AppState.getSettings().getNativeAdInterval(0);
                        // An interval of 0 or 1, including the default 0 when nothing is stored,
                        // adds no ads; with interval 4, ads follow items 4, 8 and 12.
                        if (fragment.itemCount % interval == 0) {
                            ArrayList adImages = new ArrayList<>();
                            // The entry has id -1 and no images, so it holds no wallpaper data.
                            fragment.wallpapers.add(new WallpaperGroup(-1, "", "", adImages, false, true, null, 64, null));
                        }
                    }
                }
                // Includes ad entries. With itemLimit 20, 18 wallpapers plus 3 ads gives 21, so
                // paging continues. An empty "data" array gives 0 and ends paging.
                int added = fragment.wallpapers.size() - size;
                if (added < AppState.itemLimit) {
                    fragment.endReached = true;
                }
                // Only the new range is announced, starting at the old size, so rows already shown
                // are not rebound.
                fragment.adapter.mObservable.notifyItemRangeInserted(size, added);
                fragment.findCachedViewById(R.id.tv_try_again).setVisibility(View.GONE);
                fragment.findCachedViewById(R.id.ll_loading).setVisibility(View.GONE);
                View noWallpaperView;
                int visibility;
                // The list is empty only when no page so far has brought any entries.
                if (fragment.wallpapers.size() == 0) {
                    noWallpaperView = fragment.findCachedViewById(R.id.tv_no_wallpaper);
                    visibility = View.VISIBLE;
                } else {
                    noWallpaperView = fragment.findCachedViewById(R.id.tv_no_wallpaper);
                    visibility = View.GONE;
                }
                noWallpaperView.setVisibility(visibility);
                // From now on, registration in onResume skips the connectivity receiver.
                fragment.loadComplete = true;
                // dataReceiver is registered again by the next loadPage; connectivityReceiver
                // stays off, since loadComplete is now set.
                fragment.unregisterReceivers();
            } catch (Throwable throwable) {
                // A parse failure leaves here after page and dataLoaded have already changed, with
                // loadComplete still false and both receivers still registered.
                throw rethrow(throwable);
            }
        }

        // Rethrows checked exceptions unchanged from a method that cannot declare them.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    /**
     * Shows or hides the bottom page loader and keeps pageLoading in step with it; on hide the
     * flag clears at once while the fade-out is still running.
     */
    public final void setPageLoading(boolean show) {
        if (show) {
            this.pageLoading = true;
            findCachedViewById(R.id.ll_page_loading).setVisibility(View.VISIBLE);
            // The icon turns a quarter turn counter-clockwise about its centre; 50 repeats means
            // 51 runs of 400 ms, so about 20 s before it stops by itself.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(50);
            findCachedViewById(R.id.iv_loading).startAnimation(rotateAnimation);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(100);
            findCachedViewById(R.id.ll_page_loading).startAnimation(fadeIn);
        } else if (!show) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setFillAfter(true);
            fadeOut.setDuration(100);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is set GONE only after the fade, so it does not vanish
                    // mid-animation.
                    QuotesWallpaperFragment.this.findCachedViewById(R.id.ll_page_loading).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            findCachedViewById(R.id.ll_page_loading).startAnimation(fadeOut);
            // Stops the icon's rotation at once rather than letting its repeats run out.
            findCachedViewById(R.id.iv_loading).clearAnimation();
            this.pageLoading = false;
        }
    }

    public static final GridLayoutManager getLayoutManager(QuotesWallpaperFragment fragment) {
        return fragment.layoutManager;
    }

    /**
     * Starts one page request. The scroll listener and connectivityReceiver check pageLoading
     * before calling it; the try-again click does not.
     */
    public static final void loadPage(QuotesWallpaperFragment fragment) {
        fragment.setPageLoading(true);
        fragment.findCachedViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
        fragment.findCachedViewById(R.id.tv_try_again).setVisibility(View.GONE);
        fragment.findCachedViewById(R.id.tv_no_wallpaper).setVisibility(View.GONE);
        // page counts the pages received, so "try again" after being offline or after a failed
        // request asks for the same page.
        if (!NetworkUtil.isOnline(fragment.getContext())) {
            fragment.setPageLoading(false);
            fragment.findCachedViewById(R.id.ll_loading).setVisibility(View.GONE);
            fragment.findCachedViewById(R.id.tv_no_wallpaper).setVisibility(View.GONE);
            fragment.findCachedViewById(R.id.tv_try_again).setVisibility(View.VISIBLE);
            Toast.makeText(fragment.getContext(), "No Internet Connection!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Before any page has arrived, old entries are dropped so the first page fills an empty
        // list.
        if (fragment.page < 1) {
            fragment.wallpapers.clear();
        }
        Context receiverContext = fragment.getContext();
        // A request that failed left the receiver registered; a second registration would deliver
        // each page twice.
        try {
            receiverContext.unregisterReceiver(fragment.dataReceiver);
        } catch (Exception ignored) {
        }
        // RECEIVER_NOT_EXPORTED and the callback's setPackage together keep the broadcast inside
        // this app.
        ContextCompat.registerReceiver(receiverContext, fragment.dataReceiver, new IntentFilter(fragment.dataReceivedAction), ContextCompat.RECEIVER_NOT_EXPORTED);
        HashMap queryMap = new HashMap();
        // getActivity must be non-null here. The page sent is 1-based: with page 0 received, page
        // 1 is requested.
        queryMap.put("packageName", fragment.getActivity().getPackageName());
        queryMap.put("type", "Quotes");
        queryMap.put("page", String.valueOf(fragment.page + 1));
        // The call is kept so onDestroy can cancel it if the fragment goes away mid-request.
        Call<JsonObject> call = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1).create(APIInterface.class).getWallpapers(queryMap);
        fragment.wallpapersCall = call;
        call.enqueue(new QuotesWallpaperCallback(fragment));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_4k, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Sets mCalled in place of calling super; the fragment framework throws after this
        // callback if it is false.
        this.mCalled = true;
        if (this.wallpapersCall != null) {
            if (!this.wallpapersCall.isCanceled()) {
                this.wallpapersCall.cancel();
            }
        }
        unregisterReceivers();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        this.mCalled = true;
        if (this.viewCache != null) {
            // The cached views belong to the view tree being destroyed; clearing the map makes the
            // next view tree be searched afresh.
            this.viewCache.clear();
        }
        // The receivers update these views; onResume and loadPage register them again.
        unregisterReceivers();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        this.mCalled = true;
        // Until a page has fully loaded, each resume registers connectivityReceiver again;
        // onDestroyView and a delivered page unregister it.
        if (!this.loadComplete) {
            getContext().registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is given the wallpapers list itself, so dataReceiver adds to that list and
        // then only has to notify it.
        this.adapter = new Wallpaper4kAdapter(getContext(), this.wallpapers, "Quotes");
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        // Native ads take the whole row, wallpapers one column.
        this.layoutManager.mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return QuotesWallpaperFragment.this.wallpapers.get(position).isNativeAd() ? 3 : 1;
            }
        };
        ((RecyclerView) findCachedViewById(R.id.rv_4k_wallpapers)).setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedViewById(R.id.rv_4k_wallpapers)).setAdapter(this.adapter);
        ((RecyclerView) findCachedViewById(R.id.rv_4k_wallpapers)).addOnScrollListener(this.scrollListener);
        findCachedViewById(R.id.tv_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                QuotesWallpaperFragment.loadPage(QuotesWallpaperFragment.this);
            }
        });
    }

    /**
     * Finds a view once and caches it by id; returns null while the fragment has no view, that is,
     * before onCreateView or after the view is gone.
     */
    public View findCachedViewById(int id) {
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
            // A null result is cached too, but get then returns null again, so the id is searched
            // once more on the next call.
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Either receiver may be unregistered already; unregisterReceiver then throws
     * IllegalArgumentException, which is ignored, so this can run at any point in the lifecycle.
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
}
