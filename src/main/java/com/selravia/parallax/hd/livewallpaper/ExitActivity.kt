/*
 * Shows an exit confirmation screen with a native ad. "No" closes only this screen, while "yes"
 * calls finishAffinity to close this activity and the ones below it in the task that share its
 * affinity.
 */
package com.selravia.parallax.hd.livewallpaper

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.wallpaper.ui.BaseWallpaperActivity
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication

class ExitActivity : BaseWallpaperActivity(), View.OnClickListener {
    lateinit var yesButton: TextView
    lateinit var noButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        // The ad view and its loading view are passed together, and nothing is loaded when
        // getAppService returns null.
        MyApplication.getAppService()?.loadNativeAd(
            findViewById(R.id.my_template),
            findViewById(R.id.rrNativeLoading)
        )

        noButton = findViewById(R.id.iv_no)
        noButton.setOnClickListener(this)
        yesButton = findViewById(R.id.iv_yes)
        yesButton.setOnClickListener(this)
    }

    /**
     * The back key is ignored, so the user must tap one of the two buttons.
     */
    override fun onBackPressed() {}
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_no -> {
                finish()
            }
            R.id.iv_yes -> {
                finishAffinity()
            }
        }

    }
}
