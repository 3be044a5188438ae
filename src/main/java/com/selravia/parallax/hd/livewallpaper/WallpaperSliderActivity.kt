/*
 * Shows a category's wallpapers in a horizontal ViewPager2 carousel, opening at the page the
 * intent names. onCreate fills the header texts, mixes placeholder entries into the shared
 * AppState.wallpaperGroups list while shifting the start page to match, then binds the adapter,
 * page transformer and spacing. The back button, the back key and a return with AppState.isLoading
 * set each request an interstitial through MyApplication.appService.
 */
package com.selravia.parallax.hd.livewallpaper

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.palette.graphics.Palette
import androidx.viewpager2.widget.ViewPager2
import app.wallpaper.ui.BaseWallpaperActivity
import app.wallpaper.ui.FinishSliderListener
import app.wallpaper.ui.PaletteGradientListener
import app.adapter.SpaceItemDecoration
import app.adapter.WallpaperAdapter
import app.ads.AdManager
import app.model.PrefKeys
import app.model.WallpaperGroup
import app.state.AppState
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication
import kotlin.math.abs

class WallpaperSliderActivity : BaseWallpaperActivity() {
    companion object {
        val DEFAULT_POSITION = 0
    }
    var position = 0
    var categoryType = ""
    var categoryName = ""

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_slider)

        position = intent.getIntExtra("position", DEFAULT_POSITION)
        // Both category extras are required: if either is missing, the !! throws and the screen
        // fails to start.
        categoryType = intent.getStringExtra("categoryType")!!
        categoryName = intent.getStringExtra("categoryName")!!

        findViewById<TextView>(R.id.tv_category_type).text = "${categoryName.toUpperCase()} ${categoryType.toUpperCase()} WALLPAPERS"

        findViewById<TextView>(R.id.tv_message).text =
            "Explore & set beautiful $categoryType $categoryName wallpaper"

        // Insert placeholder entries into the shared list at a fixed interval. Those of an earlier
        // slider (one made again after a rotation) go first, as `position` counts without them.
        AppState.wallpaperGroups.removeAll { it.isNativeAd }
        // An interval of 0 or 1 adds no placeholders, so the list and position stay as passed.
        if (AppState.appPreference.getPlaceholderInterval(0) > 1) {
            var index = AppState.appPreference.getPlaceholderInterval(0)
            val offset = index
            while (index < AppState.wallpaperGroups.size) {
                // With interval 3 and ten entries, placeholders land at 3, 7 and 11, each after
                // three real entries; a start position of 5 becomes 6 after the first insert and
                // then stays, since 6 is below 7, so it still points at the same wallpaper.
                if (position >= index) position++
                AppState.wallpaperGroups.add(
                    index,
                    WallpaperGroup(-1, "", "", arrayListOf(), false, true)
                )
                // The step is interval + 1 because the list has just grown by one at index.
                index += offset + 1
            }
        }

        val wallpaperAdapter = WallpaperAdapter(this, AppState.wallpaperGroups, categoryType)

        findViewById<ViewPager2>(R.id.viewPager).adapter = wallpaperAdapter

        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1

        // Posted so the jump runs once the pager is laid out; true makes it scroll smoothly to the
        // page.
        findViewById<ViewPager2>(R.id.viewPager).post {
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(position, true)
        }
        val nextItemVisibleOffset = resources.getDimension(R.dimen._35sdp)
        val currentItemHorizontalMargin = resources.getDimension(R.dimen._35sdp)
        // The shift per page of distance is the visible part of the next page plus the current
        // page's margin, both _35sdp.
        val pageTransformer =
            PageTransformer(
                nextItemVisibleOffset + currentItemHorizontalMargin
            )
        findViewById<ViewPager2>(R.id.viewPager).setPageTransformer(
            pageTransformer
        )

        val itemDecoration = SpaceItemDecoration(this, R.dimen._42sdp)
        findViewById<ViewPager2>(R.id.viewPager).addItemDecoration(itemDecoration)

        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.loading_placeholder)
        val fadeOutAnimation = AlphaAnimation(0.4f, 0.2f)
        fadeOutAnimation.duration = 200
        fadeOutAnimation.startOffset = 0
        fadeOutAnimation.fillAfter = true
        findViewById<ImageView>(R.id.iv_gradient).startAnimation(fadeOutAnimation)
        val fadeInAnimation = AlphaAnimation(0.2f, 0.4f)
        fadeInAnimation.duration = 200
        fadeInAnimation.startOffset = 200
        fadeInAnimation.fillAfter = true
        findViewById<ImageView>(R.id.iv_gradient).startAnimation(fadeInAnimation)
        // Palette runs asynchronously on the placeholder bitmap and passes its result to
        // PaletteGradientListener.
        Palette.Builder(bitmap).generate(
            PaletteGradientListener(
                this
            )
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            MyApplication.appService?.showInterstitial(this, PrefKeys.INTER_COUNT, FinishSliderListener(this))
        }
        MyApplication.appService?.showBanner(this, findViewById<RelativeLayout>(R.id.ll_banner))
    }
    object AdClosedListener : AdManager.OnAdClosedListener {
        override fun onAdClosed() {
        }
    }
    class PageTransformer(private val offset: Float) : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Neighbours are pulled inward by offset per page of distance, and shrink vertically
            // by a quarter at one page away, so position 1 gives scaleY 0.75.
            page.translationX = (-offset * position)
            page.scaleY = 1 - (0.25f * abs(position))
            page.alpha = 0.25f + (1 - abs(position))
        }
    }
    fun findCachedView(id: Int): View? = findViewById<View>(id)

    /**
     * super.onBackPressed is not called, so the key does not close the screen by itself; what
     * follows the interstitial is up to FinishSliderListener.
     */
    override fun onBackPressed() {
        MyApplication.appService?.showInterstitial(this, PrefKeys.INTER_COUNT, FinishSliderListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (AppState.isLoading){
            // The flag is cleared first, so one return triggers at most one interstitial from
            // here.
            AppState.isLoading = false
            MyApplication.appService?.showInterstitial(this, PrefKeys.INTER_COUNT,
                AdClosedListener
            )
        }
    }
}
