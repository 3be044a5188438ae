/*
 * Shows every category from the shared AppState.categories list in a three-column grid, under a
 * heading built from the wallpaper type in the launching intent's "type" extra. A banner ad is
 * placed in the ll_banner container. Both the back arrow and the system back key go through an
 * interstitial, with an AllCategoryCloseListener holding this activity.
 */
package com.selravia.parallax.hd.livewallpaper

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.ui.AllCategoryCloseListener
import app.wallpaper.ui.BaseWallpaperActivity
import app.ui.gallery.CategoryAdapter
import app.model.PrefKeys
import app.state.AppState
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication
import java.util.Locale

class AllCategoryListActivity : BaseWallpaperActivity() {
    private var categoryType = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_all_category_list)

        // The "type" extra is required: launching without it throws a NullPointerException here,
        // before any view is filled.
        categoryType = intent.getStringExtra("type")!!

        findViewById<TextView>(R.id.tv_category_type).text = categoryType.uppercase(Locale.getDefault()) + " WALLPAPERS"
        findViewById<TextView>(R.id.tv_message).text = "Explore all the beautiful categories of $categoryType wallpaper"

        findViewById<RecyclerView>(R.id.rv_category_list).apply {
            layoutManager = GridLayoutManager(this@AllCategoryListActivity, 3)
            // The adapter gets the whole AppState.categories list together with the type string.
            adapter = CategoryAdapter(this@AllCategoryListActivity, AppState.categories, categoryType)
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        // Show Ad
        MyApplication.appService?.showBanner(
            this,
            findViewById<RelativeLayout>(R.id.ll_banner)
        )
    }

    /**
     * super.onBackPressed is not called, so leaving the screen is left to showInterstitial and the
     * close listener.
     */
    override fun onBackPressed() {
        MyApplication.appService?.showInterstitial(
            this@AllCategoryListActivity,
            PrefKeys.INTER_COUNT,
            AllCategoryCloseListener(this)
        )
    }
}
