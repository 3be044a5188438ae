/*
 * Shows the home screen of wallpaper categories: a slider for live categories and three lists for
 * quotes, 4D and 4K, all filled from one network request. onCreate registers connectivityReceiver.
 * While nothing has loaded, a connectivity broadcast or the retry button runs fetchCategories,
 * which registers categoryDataReceiver and enqueues the request with a CategoriesCallback. That
 * callback broadcasts the JSON body back, and categoryDataReceiver parses each section into the
 * list an adapter already holds, notifies the adapters, hides the loading and retry views and
 * unregisters both receivers. Views are read through findCachedView, whose cache lives only as
 * long as the view hierarchy.
 */
package app.wallpaper.clock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.apis.APIInterface;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.smarteist.autoimageslider.SliderView;

import app.ads.AdManager;
import app.ads.NetworkUtil;
import app.model.CategoryItem;
import app.model.PrefKeys;
import app.network.RetrofitClient;
import app.ui.gallery.CategoryAdapter;
import app.ui.gallery.CategorySliderAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Maps a view id to the view found for it; created lazily by findCachedView and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * The same action string is used by CategoriesCallback's broadcast and by the filter
     * registered in fetchCategories; the two must match for the data to arrive.
     */
    public final String categoryDataAction;
    /**
     * Set by categoryDataReceiver as soon as any response arrives, even one that then fails to
     * parse. Once true, connectivity broadcasts no longer start a fetch, and only the retry button
     * does.
     */
    public boolean categoriesLoaded;
    /**
     * The latest enqueued request, replaced on each fetch; it stays null until the first fetch.
     */
    public Call<JsonObject> categoriesCall;
    /**
     * These four lists are given to adapters in onViewCreated and later refilled in place by parseCategories.
     * They must stay the same instances for the adapters to see new data.
     */
    public final ArrayList<CategoryItem> liveCategories;
    public final ArrayList<CategoryItem> quotesCategories;
    public final ArrayList<CategoryItem> fourDCategories;
    public final ArrayList<CategoryItem> fourKCategories;
    /**
     * Registered in onCreate and unregistered by unregisterReceivers.
     */
    public final BroadcastReceiver connectivityReceiver;
    /**
     * Registered anew on every online fetch, just before the request is enqueued.
     */
    public final BroadcastReceiver categoryDataReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Runs before any view exists; the receiver reaches views only through findCachedView when
        // a broadcast comes in.
        context.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroy() {
        this.mCalled = true;
        // Cancels only a started request that is still live; a request that was never made or was
        // already cancelled is left alone.
        if (categoriesCall != null && !categoriesCall.isCanceled()) {
            Call<JsonObject> call = categoriesCall;
            Intrinsics.checkNotNull(call);
            call.cancel();
        }
        // Calling this after onDestroyView has already unregistered is harmless, because
        // unregisterReceivers swallows the exceptions from a second unregister.
        unregisterReceivers();
    }

    @Override
    public void onDestroyView() {
        this.mCalled = true;
        if (viewCache != null) {
            // Clearing the cache makes a recreated view hierarchy get looked up fresh instead of
            // returning views from the old one.
            viewCache.clear();
        }
        // Both receivers update these views, so they go with them.
        unregisterReceivers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The retry button runs the same fetch path that a connectivity change does.
        findCachedView(R.id.tv_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                fetchCategories(HomeFragment.this);
            }
        });
        SliderView slider = (SliderView)findCachedView(R.id.imageSlider);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // The slider's adapter holds liveCategories itself, so later refills of that list appear
        // once the adapter is notified.
        slider.setSliderAdapter(new CategorySliderAdapter(context, liveCategories));
        slider = (SliderView)findCachedView(R.id.imageSlider);
        // Restart the slider's auto-scroll cycle
        slider.mHandler.removeCallbacks(slider);
        // Removing any pending run first leaves exactly one scheduled run, so repeated calls do
        // not speed up the auto-scroll.
        slider.mHandler.postDelayed(slider, slider.mScrollTimeInMillis);

        RecyclerView rv_quotes_list = (RecyclerView)findCachedView(R.id.rv_quotes_list);
        Intrinsics.checkNotNullExpressionValue(rv_quotes_list, "rv_quotes_list");
        Context quotesContext = getContext();
        Intrinsics.checkNotNull(quotesContext);
        Intrinsics.checkNotNullExpressionValue(quotesContext, "context!!");
        rv_quotes_list.setAdapter(new CategoryAdapter(quotesContext, quotesCategories, "Quotes"));
        RecyclerView rv_fourd_list = (RecyclerView)findCachedView(R.id.rv_fourd_list);
        Intrinsics.checkNotNullExpressionValue(rv_fourd_list, "rv_fourd_list");
        Context fourDContext = getContext();
        Intrinsics.checkNotNull(fourDContext);
        Intrinsics.checkNotNullExpressionValue(fourDContext, "context!!");
        rv_fourd_list.setAdapter(new CategoryAdapter(fourDContext, fourDCategories, "4D"));
        RecyclerView rv_fourk_list = (RecyclerView)findCachedView(R.id.rv_fourk_list);
        Intrinsics.checkNotNullExpressionValue(rv_fourk_list, "rv_fourk_list");
        // The 4K list is the only list given a layout manager here, a grid of three columns.
        rv_fourk_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_fourk_list = (RecyclerView)findCachedView(R.id.rv_fourk_list);
        Intrinsics.checkNotNullExpressionValue(rv_fourk_list, "rv_fourk_list");
        Context fourKContext = getContext();
        Intrinsics.checkNotNull(fourKContext);
        Intrinsics.checkNotNullExpressionValue(fourKContext, "context!!");
        rv_fourk_list.setAdapter(new CategoryAdapter(fourKContext, fourKCategories, "4K"));
        // All three view-all links share this fragment's onClick, which tells them apart by view.
        findCachedView(R.id.tv_view_all_live).setOnClickListener(this);
        findCachedView(R.id.tv_view_all_quotes).setOnClickListener(this);
        findCachedView(R.id.tv_view_all_4d).setOnClickListener(this);
    }

    /**
     * Needs a live view, context and activity; the not-null checks throw if any of them is
     * missing. Each path sets its own final state for the loading and retry views.
     */
    public static final void fetchCategories(HomeFragment fragment) {
        View ll_loading = fragment.findCachedView(R.id.ll_loading);
        Intrinsics.checkNotNullExpressionValue(ll_loading, "ll_loading");
        ll_loading.setVisibility(View.VISIBLE);
        View tv_try_again = fragment.findCachedView(R.id.tv_try_again);
        Intrinsics.checkNotNullExpressionValue(tv_try_again, "tv_try_again");
        tv_try_again.setVisibility(View.GONE);
        Context context = fragment.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // The offline path sends no request and registers no receiver; it only shows the retry
        // button and a toast.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ll_loading = fragment.findCachedView(R.id.ll_loading);
            Intrinsics.checkNotNullExpressionValue(ll_loading, "ll_loading");
            ll_loading.setVisibility(View.GONE);
            tv_try_again = fragment.findCachedView(R.id.tv_try_again);
            Intrinsics.checkNotNullExpressionValue(tv_try_again, "tv_try_again");
            tv_try_again.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.getContext(),"No Internet Connection!!", Toast.LENGTH_SHORT).show();
        } else {
            context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            // The receiver is registered before enqueueing so it is listening when
            // CategoriesCallback broadcasts. Marking it not exported, together with setPackage on
            // the sending side, keeps the data inside the app.
            ContextCompat.registerReceiver(context, fragment.categoryDataReceiver, new IntentFilter(fragment.categoryDataAction), ContextCompat.RECEIVER_NOT_EXPORTED);
            // Only the live list is emptied up front; parseCategories empties the others only when
            // their arrays in the response have entries.
            fragment.liveCategories.clear();
            HashMap<String, String> queryMap = new HashMap<>();
            Activity activity = fragment.getActivity();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            String packageName = activity.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "activity!!.packageName");
            // The request carries two query parameters: the app's package name and
            // action=categories.
            queryMap.put("packageName", packageName);
            queryMap.put("action", "categories");
            Retrofit retrofit = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1);
            Intrinsics.checkNotNull(retrofit);
            // Kept in a field so onDestroy can cancel it.
            fragment.categoriesCall = retrofit.create(APIInterface.class).getCategories(queryMap);
            Call<JsonObject> call = fragment.categoriesCall;
            Intrinsics.checkNotNull(call);
            // The call runs asynchronously; the result comes back only through the broadcast that
            // CategoriesCallback sends.
            call.enqueue(new CategoriesCallback(fragment));
        }
    }

    /**
     * Each unregister sits in its own try, so an exception from one does not skip the other. The
     * exception may come from a receiver that is not registered or from a missing context.
     */
    public final void unregisterReceivers() {
        try {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            context.unregisterReceiver(categoryDataReceiver);
        } catch (Exception ignored) { }
        try {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns the view for an id, looking it up once and caching it. Returns null while mView is null.
     * A cached null counts as a miss, so the next call looks the view up again.
     */
    public View findCachedView(int id) {
        // The map is created on first use rather than in the constructor.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if (view == null) {
            View rootView = mView;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Refills output in place from object[toParse] and hides section when that key is missing or
     * its array is empty. In that case output keeps its earlier items. For example,
     * "fourKCategories": [] hides ll_fourk_wallpapers and leaves fourKCategories unchanged.
     * Nothing here makes a section visible again.
     */
    public static final void parseCategories(HomeFragment fragment, JSONObject object, String toParse, ArrayList<CategoryItem> output, LinearLayout section) throws JSONException {
        if (object.has(toParse)) {
            JSONArray array = object.getJSONArray(toParse);
            if (array.length() != 0) {
                // The list is cleared only after a non-empty array is found, so a section with no
                // data keeps its earlier items.
                output.clear();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jo = array.getJSONObject(i);
                    // Every element needs id, name and banner. A missing key throws JSONException
                    // after output was cleared, leaving only the items added before that element.
                    int id = jo.getInt("id");
                    String name = jo.getString("name");
                    String bannerUrl = jo.getString("banner");
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    Intrinsics.checkNotNullExpressionValue(bannerUrl, "bannerUrl");
                    output.add(new CategoryItem(id, name, bannerUrl));
                }
                // Returning here skips the hiding step below.
                return;
            }
        }
        // Hide the section when the response has no entries for it
        section.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched against the cached link views, so the cache must still hold
        // this view hierarchy.
        if (Intrinsics.areEqual(view, findCachedView(R.id.tv_view_all_live))) {
            AdManager service = MyApplication.appService;
            // Without an ad manager the click does nothing and no list opens.
            if (service == null) {
                return;
            }
            // The CategoryListOpener passed as the closed-ad listener opens the list; its index
            // picks the live list here.
            service.showInterstitial(getActivity(), PrefKeys.INTER_COUNT, new CategoryListOpener(0, this));
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.tv_view_all_quotes))) {
            AdManager service = MyApplication.appService;
            if (service == null) {
                return;
            }
            service.showInterstitial(getActivity(), PrefKeys.INTER_COUNT, new CategoryListOpener(1, this));
        } else if (Intrinsics.areEqual(view, findCachedView(R.id.tv_view_all_4d))) {
            AdManager service = MyApplication.appService;
            if (service == null) {
                return;
            }
            service.showInterstitial(getActivity(), PrefKeys.INTER_COUNT, new CategoryListOpener(2, this));
        }
    }

    /**
     * The lists and receivers are created once and kept in final fields. The adapters keep the
     * same list instances, and unregisterReceiver needs the exact receiver instance that was
     * registered.
     */
    public HomeFragment() {
        this.categoryDataAction = "broadcast_wallpaper_category_data_received";
        this.liveCategories = new ArrayList();
        this.quotesCategories = new ArrayList();
        this.fourDCategories = new ArrayList();
        this.fourKCategories = new ArrayList();

        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // After a response has been handled, connectivity changes are ignored.
                if (!categoriesLoaded) {
                    Intrinsics.checkNotNull(context);
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        fetchCategories(HomeFragment.this);
                    } else {
                        // Offline, this shows the same state as the offline path of
                        // fetchCategories, but without the toast.
                        View ll_loading = findCachedView(R.id.ll_loading);
                        Intrinsics.checkNotNullExpressionValue(ll_loading, "ll_loading");
                        ll_loading.setVisibility(View.GONE);
                        View tv_try_again = findCachedView(R.id.tv_try_again);
                        Intrinsics.checkNotNullExpressionValue(tv_try_again, "tv_try_again");
                        tv_try_again.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        this.categoryDataReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                try {
                    JSONObject object;
                    LinearLayout ll_live_wallpapers;
                    RecyclerView rv_quotes_list;
                    RecyclerView rv_fourk_list;
                    RecyclerView rv_fourd_list;
                    LinearLayout ll_quotes_wallpapers;
                    LinearLayout ll_fourk_wallpapers;
                    LinearLayout ll_fourd_wallpapers;
                    // The flag is set before parsing, so a malformed response also counts as
                    // loaded.
                    categoriesLoaded = true;
                    Intrinsics.checkNotNull(intent);
                    String response = intent.getStringExtra("response");
                    // A missing extra fails this check; that error is not a JSONException, so it
                    // is rethrown below.
                    Intrinsics.checkNotNull(response);
                    object = new JSONObject(response);
                    ll_live_wallpapers = (LinearLayout) findCachedView(R.id.ll_live_wallpapers);
                    Intrinsics.checkNotNullExpressionValue(ll_live_wallpapers, "ll_live_wallpapers");
                    // Each section is parsed into its list, and then the adapter that shows that
                    // list is notified.
                    parseCategories(HomeFragment.this, object, "liveCategories", liveCategories, ll_live_wallpapers);
                    SliderView imageSlider = (SliderView)findCachedView(R.id.imageSlider);
                    Intrinsics.checkNotNullExpressionValue(imageSlider, "imageSlider");
                    imageSlider.getSliderAdapter().notifyDataSetChanged();
                    ll_quotes_wallpapers = (LinearLayout) findCachedView(R.id.ll_quotes_wallpapers);
                    Intrinsics.checkNotNullExpressionValue(ll_quotes_wallpapers, "ll_quotes_wallpapers");
                    parseCategories(HomeFragment.this, object, "quotesCategories", quotesCategories, ll_quotes_wallpapers);
                    rv_quotes_list = (RecyclerView)findCachedView(R.id.rv_quotes_list);
                    Intrinsics.checkNotNullExpressionValue(rv_quotes_list, "rv_quotes_list");
                    RecyclerView.Adapter adapter = rv_quotes_list.getAdapter();
                    Intrinsics.checkNotNull(adapter);
                    // mObservable.notifyChanged is what RecyclerView.Adapter.notifyDataSetChanged
                    // calls, so every item is rebound.
                    adapter.mObservable.notifyChanged();
                    ll_fourd_wallpapers = (LinearLayout) findCachedView(R.id.ll_fourd_wallpapers);
                    Intrinsics.checkNotNullExpressionValue(ll_fourd_wallpapers, "ll_fourd_wallpapers");
                    parseCategories(HomeFragment.this, object, "fourDCategories", fourDCategories, ll_fourd_wallpapers);
                    rv_fourd_list = (RecyclerView)findCachedView(R.id.rv_fourd_list);
                    Intrinsics.checkNotNullExpressionValue(rv_fourd_list, "rv_fourd_list");
                    adapter = rv_fourd_list.getAdapter();
                    Intrinsics.checkNotNull(adapter);
                    adapter.mObservable.notifyChanged();
                    ll_fourk_wallpapers = (LinearLayout) findCachedView(R.id.ll_fourk_wallpapers);
                    Intrinsics.checkNotNullExpressionValue(ll_fourk_wallpapers, "ll_fourk_wallpapers");
                    parseCategories(HomeFragment.this, object, "fourKCategories", fourKCategories, ll_fourk_wallpapers);
                    rv_fourk_list = (RecyclerView)findCachedView(R.id.rv_fourk_list);
                    Intrinsics.checkNotNullExpressionValue(rv_fourk_list, "rv_fourk_list");
                    adapter = rv_fourk_list.getAdapter();
                    Intrinsics.checkNotNull(adapter);
                    adapter.mObservable.notifyChanged();
                    View tv_try_again = findCachedView(R.id.tv_try_again);
                    Intrinsics.checkNotNullExpressionValue(tv_try_again, "tv_try_again");
                    tv_try_again.setVisibility(View.GONE);
                    View ll_loading = findCachedView(R.id.ll_loading);
                    Intrinsics.checkNotNullExpressionValue(ll_loading, "ll_loading");
                    ll_loading.setVisibility(View.GONE);
                    // Both receivers are dropped here. A later retry registers the data receiver
                    // again, but connectivity broadcasts stay off.
                    unregisterReceivers();
                } catch (JSONException malformed) {
                    // A malformed response offers the retry button instead of leaving onReceive.
                    findCachedView(R.id.ll_loading).setVisibility(View.GONE);
                    findCachedView(R.id.tv_try_again).setVisibility(View.VISIBLE);
                } catch (Throwable thrown) {
                    // Anything else propagates out of onReceive unchanged.
                    throw rethrow(thrown);
                }
            }

            // Rethrows the original exception, checked or not, without wrapping it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast is erased at runtime, so the original throwable is thrown
                // as-is while the compiler treats it as unchecked. The method never returns
                // normally, which lets the caller write throw rethrow(...).
                throw (T) thrown;
            }
        };
    }
}
