/*
 * Lists the wallpapers of one category page by page, in a three-column grid where inserted
 * native-ad rows span the full width. ConnectivityReceiver requests the first page when it sees a
 * connection. Later pages are requested when the scroll listener finds the last row on screen, and
 * the retry button calls loadPage directly. loadPage registers ResponseReceiver for the
 * responseAction broadcast and sends the Retrofit request. ResponseReceiver then parses the
 * "response" JSON extra, appends rows, inserts ad placeholders and notifies the adapter.
 * currentPage, reachedEnd, isLoading and hasLoaded are shared by these paths and decide whether
 * another page may be requested.
 */
package com.selravia.parallax.hd.livewallpaper

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.ui.BaseWallpaperActivity
import app.wallpaper.ui.CategoryCloseListener
import app.wallpaper.ui.CategoryWallpaperCallback
import app.ads.NetworkUtil
import app.ui.gallery.WallpaperAdapter
import app.model.ImageItem
import app.model.PrefKeys
import app.model.WallpaperGroup
import app.network.RetrofitClient
import app.state.AppState
import com.selravia.parallax.hd.livewallpaper.apis.APIInterface
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import java.util.Locale

class CategoryWallpaperActivity : BaseWallpaperActivity() {
    private lateinit var wallpaperAdapter: WallpaperAdapter
    /**
     * Backing list shared with wallpaperAdapter and the span lookup, holding wallpaper rows and ad
     * placeholder rows (id -1, no images) in display order, so every position counts both kinds.
     */
    private val wallpapers: ArrayList<WallpaperGroup> = ArrayList()
    /**
     * Asks for the next page once the last row is on screen. For example, 3 rows visible from
     * position 27 in a list of 30 gives 27 + 3 >= 30. findFirstVisibleItemPosition returns -1 when
     * nothing is laid out, which the >= 0 check rules out.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visibleItemCount: Int = layoutManager.getChildCount()
            val totalItemCount: Int = layoutManager.getItemCount()
            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading && !reachedEnd) {
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    // The count includes ad rows and is compared with one page's size, so a list
                    // shorter than AppState.itemLimit never asks for more by scrolling.
                    if (totalItemCount >= AppState.itemLimit) {
                        loadPage()
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }
    private val responseReceiver = ResponseReceiver()
    private val connectivityReceiver = ConnectivityReceiver()
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Set and cleared only through showPageLoading; while true, neither scrolling nor
     * ConnectivityReceiver starts a load.
     */
    private var isLoading = false
    /**
     * Set once a page brings fewer than itemLimit wallpapers and never reset, so scrolling stops
     * requesting pages.
     */
    private var reachedEnd = false
    /**
     * Number of pages received with data; the next request asks for currentPage + 1.
     */
    private var currentPage = 0
    /**
     * List size, ads included, just before the latest page was appended; used to offset that
     * page's ad positions.
     */
    private var previousSize = 0
    @JvmField val responseAction = "broadcast_category_wallpaper_list_received"
    private var categoryId = -1
    private var categoryType = ""
    private var categoryName = ""
    /**
     * Set by the first broadcast ResponseReceiver gets, with or without data; after that
     * ConnectivityReceiver ignores network changes.
     */
    private var hasLoaded = false

    /**
     * Last call started by loadPage, kept so onDestroy can cancel it.
     */
    private var request: Call<JsonObject>? = null

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_category_wallpaper)

        categoryId = intent.getIntExtra("categoryId", -1)
        // Both string extras are required; a missing one throws here.
        categoryType = intent.getStringExtra("categoryType")!!
        categoryName = intent.getStringExtra("categoryName")!!

        findViewById<TextView>(R.id.tv_category_type).text = categoryName.uppercase(Locale.getDefault()) + " " + categoryType.uppercase(Locale.getDefault()) + " WALLPAPERS"
        findViewById<TextView>(R.id.tv_message).text = "Explore & set beautiful $categoryType wallpaper"

        wallpaperAdapter = WallpaperAdapter(this, wallpapers, categoryType, categoryName)

        // Ad rows take all three spans and so sit alone on a full-width line; each wallpaper takes
        // one column.
        layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (wallpapers[position].isNativeAd) 3 else 1
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_category_wallpapers).apply {
            layoutManager = this@CategoryWallpaperActivity.layoutManager
            adapter = wallpaperAdapter
            addOnScrollListener(scrollListener)
        }

        // Selector 0 makes the retry button call loadPage.
        findViewById<TextView>(R.id.tv_try_again).setOnClickListener(
            CategoryClickListener(
                0, this
            )
        )

        // No page is requested in onCreate; the first load starts from this receiver (or the retry
        // button).
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // Selector 1 sends the back arrow through the same interstitial path as onBackPressed.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            CategoryClickListener(
                1, this
            )
        )

        // Show Ad
        MyApplication.appService?.showBanner(
            this,
            findViewById<RelativeLayout>(R.id.ll_banner)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a request still in flight when the screen goes away.
        request?.apply {
            if (!isCanceled) cancel()
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is the usual state after a page with data; the catches absorb that.
        try {
            unregisterReceiver(responseReceiver)
        } catch (ignored: Exception) {
        }
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (ignored: Exception) {
        }
    }

    /**
     * super.onBackPressed is not called, so closing the screen is left to showInterstitial and
     * CategoryCloseListener.
     */
    override fun onBackPressed() {
        MyApplication.appService?.showInterstitial(
            this@CategoryWallpaperActivity,
            PrefKeys.INTER_COUNT,
            CategoryCloseListener(
                this
            )
        )
    }

    /**
     * Shows the loading views, then either switches to the retry button when offline or requests
     * page currentPage + 1. isLoading stays true from here until showPageLoading(false), which
     * this class calls only in the offline branch.
     */
    private fun loadPage() {
        showPageLoading(true)

        findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_try_again).visibility = View.GONE
        findViewById<TextView>(R.id.tv_no_wallpaper).visibility = View.GONE

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showPageLoading(false)
            findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_wallpaper).visibility = View.GONE
            findViewById<TextView>(R.id.tv_try_again).visibility = View.VISIBLE

            Toast.makeText(this@CategoryWallpaperActivity, "No Internet Connection!!", Toast.LENGTH_SHORT).show()
        } else {
            // Pages start at 1, and page 1 replaces any rows already held. currentPage counts the
            // pages received, so a page that failed or came without data is asked for again.
            if (currentPage < 1) wallpapers.clear()
            // A request that failed, or came without data, left the receiver registered; a second
            // registration would deliver each page twice.
            try {
                unregisterReceiver(responseReceiver)
            } catch (ignored: Exception) {
            }
            ContextCompat.registerReceiver(
                this,
                responseReceiver,
                IntentFilter(responseAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            // Get Category Wallpapers
            val params = HashMap<String, String>()
            params["packageName"] = packageName
            params["action"] = "categoryWallpapers"
            params["categoryId"] = categoryId.toString()
            params["categoryType"] = categoryType
            // With no page received yet, currentPage is 0 and "1" is sent.
            params["page"] = (currentPage + 1).toString()

            val retrofit: Retrofit = RetrofitClient.ServiceFactory.createRetrofit(RetrofitClient.Companion, null, 1)!!

            request = retrofit.create(APIInterface::class.java).getCategories(params)
            // Runs asynchronously, so loadPage returns right away with isLoading still true.
            request!!.enqueue(CategoryWallpaperCallback(this))
        }
    }

    /**
     * Passing true sets isLoading and shows the spinning footer; passing false fades it out and
     * clears isLoading.
     */
    fun showPageLoading(show: Boolean) {
        if (show) {
            isLoading = true

            findViewById<LinearLayout>(R.id.ll_page_loading).visibility = View.VISIBLE

            val rotate = RotateAnimation(0f, -90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 400
            rotate.fillAfter = true
            // Repeats 50 times after the first run: 51 × 400 ms, about 20 s of rotation, unless
            // the hide path clears it first.
            rotate.repeatCount = 50
            findViewById<ImageView>(R.id.iv_loading).startAnimation(rotate)

            val fadeInAlpha = AlphaAnimation(0.0f, 1.0f)
            fadeInAlpha.fillAfter = true
            fadeInAlpha.duration = 100
            findViewById<LinearLayout>(R.id.ll_page_loading).startAnimation(fadeInAlpha)
        } else {
            if (!show) {
                val fadeOutAlpha = AlphaAnimation(1.0f, 0.0f)
                fadeOutAlpha.fillAfter = true
                fadeOutAlpha.duration = 100
                fadeOutAlpha.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    // The footer leaves the layout only once the 100 ms fade has finished.
                    override fun onAnimationEnd(animation: Animation) {
                        findViewById<LinearLayout>(R.id.ll_page_loading).visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                findViewById<LinearLayout>(R.id.ll_page_loading).startAnimation(fadeOutAlpha)
                findViewById<ImageView>(R.id.iv_loading).clearAnimation()

                // Cleared at once, before the fade ends, so a scroll can start the next page while
                // the footer is still fading.
                isLoading = false
            }
        }
    }

    /**
     * Handles the server reply for one page: only a reply with "data" advances currentPage and
     * changes the list.
     */
    private inner class ResponseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hasLoaded = true
            val initialSize = wallpapers.size
            // A missing extra throws NullPointerException; text that is not a JSON object makes
            // the constructor throw JSONException.
            val response = JSONObject(intent.getStringExtra("response")!!)
            // Without "data" only a toast is shown. currentPage stays, so the next loadPage asks
            // for the same page, and both receivers stay registered.
            if (response.has("data")) {
                currentPage++
                previousSize = wallpapers.size
                val jsonArray: JSONArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val dataObj = jsonArray.getJSONObject(i)
                    val id = dataObj.getInt("id")
                    val type = dataObj.getString("type")
                    val title = dataObj.getString("title")
                    val tag = dataObj.getString("tag")
                    val images = ArrayList<ImageItem>()

                    // Index 0 of images is always the preview slot: the first preview entry, or an
                    // empty item labelled "null" when the array is empty. Layer images follow in
                    // server order.
                    val previewArray = dataObj.getJSONArray("preview")
                    if (previewArray.length() > 0) {
                        images.add(
                            ImageItem(
                                previewArray.getJSONObject(0).getString("fileName"),
                                previewArray.getJSONObject(0).getString("preview"),
                                previewArray.getJSONObject(0).getString("url"),
                                true,
                                "Preview"
                            )
                        )
                    } else images.add(
                        ImageItem(
                            "",
                            "",
                            "",
                            true,
                            "null"
                        )
                    )

                    val imageArray = dataObj.getJSONArray("images")
                    for (j in 0 until imageArray.length()) {
                        images.add(
                            ImageItem(
                                imageArray.getJSONObject(j).getString("fileName"),
                                imageArray.getJSONObject(j).getString("preview"),
                                imageArray.getJSONObject(j).getString("url"),
                                false,
                                "Layer"
                            )
                        )
                    }

                    wallpapers.add(WallpaperGroup(id, title, tag, images, false, false, type))
                }

                // Only wallpapers count here, since ads are inserted afterwards. With itemLimit
                // 20, a page of 12 sets reachedEnd.
                if (wallpapers.size - initialSize < AppState.itemLimit)
                    reachedEnd = true

                // An interval of 0 or less inserts no ads.
                if (AppState.getAppPreference().getAdInterval(DEFAULT_INDEX) > 0) {
                    val adInterval = AppState.getAppPreference().getAdInterval(DEFAULT_INDEX)
                    var addPosition = adInterval
                    // With interval 4, page 1 of 10 rows gets ads at 4 and 9 (size 12). Page 2
                    // adds 10 more (size 22) with previousSize 12, so ads go in at 16 and 21; each
                    // page restarts the count at its own first row.
                    if (currentPage > 1) addPosition += previousSize

                    var i = addPosition
                    while (i < wallpapers.size) {
                        // Add ad at (i) position in list
                        wallpapers.add(
                            i,
                            WallpaperGroup(-1, "", "", ArrayList(), false, true)
                        )

                        // Steps past the inserted ad, so N wallpapers sit between ads.
                        i += adInterval + 1
                    }
                }

                // Ads are inserted at or after the old size, so this single range covers both the
                // new wallpapers and the ads.
                wallpaperAdapter.notifyItemRangeInserted(initialSize, wallpapers.size - initialSize)
                findViewById<TextView>(R.id.tv_try_again).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                if (wallpapers.size == 0) findViewById<TextView>(R.id.tv_no_wallpaper).visibility = View.VISIBLE
                else findViewById<TextView>(R.id.tv_no_wallpaper).visibility = View.GONE

                // ConnectivityReceiver is never registered again, so network changes no longer
                // reach this screen after the first page with data.
                try {
                    unregisterReceiver(responseReceiver)
                } catch (ignored: Exception) {
                }
                try {
                    unregisterReceiver(connectivityReceiver)
                } catch (ignored: Exception) {
                }
            } else Toast.makeText(this@CategoryWallpaperActivity, "Failed to load wallpapers, Please try again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only selectors 0 and 1 are handled; any other value throws when the view is clicked.
     */
    class CategoryClickListener(
        private val selector: Int,
        private val activity: CategoryWallpaperActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (selector) {
                0 -> {
                    activity.loadPage()
                }

                1 -> {
                    MyApplication.appService?.showInterstitial(
                        activity,
                        PrefKeys.INTER_COUNT,
                        CategoryCloseListener(
                            activity
                        )
                    )
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    private inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // This only acts until the first response arrives: online starts loading unless a
            // request is already in flight, offline shows the retry button.
            if (!hasLoaded) {
                if (NetworkUtil.isNetworkAvailable(context)) { if (!isLoading) loadPage() }
                else {
                    findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_try_again).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_no_wallpaper).visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Used only as the argument to getAdInterval when ads are placed into a page.
         */
        const val DEFAULT_INDEX = 0
    }
}
