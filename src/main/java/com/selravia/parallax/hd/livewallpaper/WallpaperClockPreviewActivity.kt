/*
 * Shows a full-screen preview of the clock wallpaper group held in AppState.selectedGroup, and
 * lets the user apply it as the clock live wallpaper, mark it as a favorite or share its preview
 * image. onCreate sets up the window and works out whether a navigation bar shortens the usable
 * display. It then downloads the preview image if it is not on disk yet and sends a storage
 * permission request whose accept and deny actions go to helper objects. layoutPreview reads the
 * group's clockData.json, shows the background and places a ClockView scaled from
 * background-bitmap pixels to screen pixels. downloadId links the download started in onCreate to
 * the pause, resume and cancel calls in the lifecycle callbacks.
 */
package com.selravia.parallax.hd.livewallpaper

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider

import com.selravia.parallax.hd.livewallpaper.services.ClockLiveWallpaperService
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.wallpaper.ui.BaseWallpaperActivity
import app.wallpaper.ui.ClockPreviewCancelListener
import app.wallpaper.ui.ClockPreviewCloseListener
import app.wallpaper.ui.ClockPreviewDownloadListener
import app.wallpaper.ui.ClockPreviewPauseListener
import app.wallpaper.ui.ClockPreviewStartOrResumeListener
import app.ads.CommonUtils
import app.ads.FavoriteDatabase
import app.model.PrefKeys
import app.config.ConfigKey
import app.state.AppState
import app.clock.widget.ClockView
import com.downloader.PRDownloaderConfig
import com.downloader.Status
import com.downloader.request.DownloadRequest
import com.downloader.request.DownloadRequestBuilder
import unnamed.ClockPreviewActivityHost
import unnamed.ClockPreviewPermissionAction

import java.io.File
import java.text.StringCharacterIterator

import org.json.JSONObject

class WallpaperClockPreviewActivity : BaseWallpaperActivity(),
    View.OnClickListener {
    private lateinit var dbHelper: FavoriteDatabase
    /**
     * Mirrors whether the current group is stored in the favorites table: set from dbHelper in
     * onCreate and flipped only when a database call reports success.
     */
    private var favorite = false
    @JvmField var wallpaperUrl: String? = ""
    /**
     * Stays -1 unless onCreate had to start a preview download; the lifecycle callbacks query the
     * downloader with whatever value it holds.
     */
    @JvmField var downloadId = -1
    @JvmField var fileName: String? = ""
    /**
     * Path of the preview image under the hidden .preview folder; it is both the share target and
     * the value saved with a favorite.
     */
    private var previewFile: String? = ""
    /**
     * Both flags are set in onCreate; fullScreen is always the negation of navBarAware except
     * below KitKat, where both are fixed.
     */
    private var fullScreen = true
    private var navBarAware = true
    fun findViewCached(id: Int): View? = findViewById<View>(id)

    /**
     * Hides the progress area, shows the buttons, then positions the clock over the background,
     * using the background image file on disk to get the scale.
     */
    fun layoutPreview() {
        findViewById<View>(R.id.rl_progress).visibility = View.GONE
        findViewById<View>(R.id.ll_buttons).visibility = View.VISIBLE


        //Read clockData from JSON file
        val data = readClockData()
        // The clock rectangle is given in pixels of the background image, not of the screen.
        val x = data.getInt("x")
        val y = data.getInt("y")
        val width = data.getInt("width")
        val height = data.getInt("height")
        val file = data.getString("background")
        val dir = AppState.clockWallpaperDirectory
        val selectedGroup = AppState.selectedGroup!!
        val background = dir + selectedGroup.id + "/" + file


        // Show Background
        val options = RequestOptions().placeholder(R.drawable.loading_placeholder)
        Glide.with(this)
            .applyDefaultRequestOptions(options)
            .load(background)
            .into(findViewById<ImageView>(R.id.iv_background))


        // Add clock
        val clockDir = AppState.clockWallpaperDirectory + AppState.selectedGroup!!.id + "/"
        val clockView = ClockView(this@WallpaperClockPreviewActivity)
        clockView.loadBitmaps(clockDir, data)
        // Placeholder size only; it is replaced below once the background bitmap's size is known.
        clockView.layoutParams = FrameLayout.LayoutParams(100, 100)
        findViewById<FrameLayout>(R.id.fl_container).addView(clockView)


        //Get Bottom NavBar If present
        var heightOffset = 0
        // When a navigation bar takes space, displayMetrics omits it, so its height is added back
        // to match the area the wallpaper covers.
        if (!fullScreen) {
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) heightOffset = resources.getDimensionPixelSize(resourceId)
        }
        val bitmap = BitmapFactory.decodeFile(background)
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels + heightOffset
        // Multiplying before dividing keeps integer truncation to one step. Example: bitmap width
        // 1080, screen width 540, x 200 and width 300 give viewX 100 and viewWidth 150.
        val viewWidth = width * screenWidth / bitmap.width
        val viewHeight = height * screenHeight / bitmap.height
        val viewX = screenWidth * x / bitmap.width
        val viewY = screenHeight * y / bitmap.height
        // The bitmap was decoded only to read its size, so its pixel memory is released at once.
        bitmap.recycle()
        clockView.layoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight)
        clockView.translationX = viewX.toFloat()
        clockView.translationY = viewY.toFloat()
    }

    /**
     * super is not called, so closing the screen is left to ClockPreviewCloseListener after the
     * interstitial step; with no appService the press does nothing.
     */
    override fun onBackPressed() {
        val service = MyApplication.appService
        service?.showInterstitial(
            this@WallpaperClockPreviewActivity,
            PrefKeys.INTER_COUNT,
            ClockPreviewCloseListener(this@WallpaperClockPreviewActivity)
        )
    }

    override fun onClick(v: View) {
        // Buttons are told apart by comparing against a fresh lookup of each view id.
        if (v == findViewById<View>(R.id.btn_set_wallpaper)) {
            // Records the clock as the chosen wallpaper type and group before the system picker
            // opens.
            AppState.appPreference.putCount(ConfigKey.WallpaperType.name, 3)
            AppState.appPreference.putPreference(ConfigKey.ClockId.name, AppState.selectedGroup!!.id.toString())
            try {
                // Failure to clear the current wallpaper does not stop the live wallpaper picker
                // from opening.
                WallpaperManager.getInstance(this).clear()
            } catch (ignored: Exception) {
            }
            AppState.isLoading = true
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this, ClockLiveWallpaperService::class.java)
            )
            startActivity(intent)
            finish()
        } else if (v == findViewById<View>(R.id.iv_favorite)) {
            // A white color filter marks "not favorite"; a null filter shows the icon's own
            // colors.
            if (favorite) {
                if (dbHelper.removeFavorite(AppState.selectedGroup!!.id)) {
                    favorite = false
                    findViewById<ImageView>(R.id.iv_favorite).setColorFilter(Color.WHITE)
                }
            } else if (!favorite) {
                val contentValues = ContentValues()
                contentValues.put("wallpaper_id", AppState.selectedGroup!!.id)
                contentValues.put("wallpaper_type", "Clock")
                contentValues.put("preview_file", previewFile)
                // The whole clock JSON is stored as text with the favorite.
                contentValues.put("resource_data", readClockData().toString())
                if (dbHelper.insertFavorite(contentValues)) {
                    favorite = true
                    val favoriteIcon = findViewById<ImageView>(R.id.iv_favorite)
                    favoriteIcon.colorFilter = null
                }
            }
        } else if (v == findViewById<View>(R.id.iv_share_wallpaper)) {
            try {
                val message =
                    "1000+ Beautiful clock wallpapers with 4K themes, Click here to download \nhttps://play.google.com/store/apps/details?id=" + packageName
                val share = Intent(Intent.ACTION_SEND)
                // The authority must match a FileProvider declared in the manifest. Failures,
                // including a preview outside its paths, share nothing and say so.
                val uri =
                    FileProvider.getUriForFile(this, "com.selravia.parallax.hd.livewallpaper.provider", File(previewFile))
                share.type = "image/*"
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.putExtra(Intent.EXTRA_TEXT, message)
                startActivity(Intent.createChooser(share, "Share with"))
            } catch (e: Exception) {
                Toast.makeText(this, "Error while sharing wallpaper", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Loads <clockWallpaperDirectory><group id>/clockData.json; a missing file or malformed JSON
     * throws to the caller, and a null selectedGroup throws before any read.
     */
    fun readClockData(): JSONObject {
        val path = AppState.clockWallpaperDirectory + AppState.selectedGroup!!
            .id + "/clockData.json"
        val result = File(path).readText()
        return JSONObject(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)


        // From Android R on, FLAG_FULLSCREEN is not applied here; the layout flags below still
        // draw under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }


        //make full transparent statusBar
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
            // On the KitKat range the status bar is made translucent; from Lollipop on that flag
            // is cleared again and the bar color is set transparent.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        dbHelper = FavoriteDatabase(this@WallpaperClockPreviewActivity)
        AppState.isLoading = false
        setContentView(R.layout.activity_wallpaper_clock_preview)

        //determine fullscreen
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            fullScreen = true
            navBarAware = false
        } else {
            // Real metrics include system bars and the app's display metrics do not. Example: real
            // 1080x2400 against 1080x2270 gives navBarAware true and fullScreen false, so
            // layoutPreview adds the bar height.
            val windowManager = this.getSystemService(WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            var realMetrics = DisplayMetrics()
            display.getRealMetrics(realMetrics)
            val realHeight = realMetrics.heightPixels
            val realWidth = realMetrics.widthPixels
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels
            navBarAware = !(realWidth <= displayWidth && realHeight <= displayHeight)
            fullScreen = navBarAware == false
        }

        //Get Preview image
        if (AppState.selectedGroup == null) {
            // The null check must precede every selectedGroup!! use that follows in onCreate.
            Toast.makeText(
                this@WallpaperClockPreviewActivity,
                "Error while loading wallpaper, Please try again",
                Toast.LENGTH_LONG
            ).show()
            finish()
            return
        }
        // The group needs at least two images: index 0 gives the preview and index 1 gives the
        // wallpaper file name and URL.
        previewFile =
            AppState.clockWallpaperDirectory + ".preview/" + AppState.selectedGroup!!.mImages[0].mFileName
        fileName = AppState.selectedGroup!!.mImages.get(1).mFileName
        wallpaperUrl = AppState.selectedGroup!!.mImages.get(1).wallpaperUrl
        val path = AppState.clockWallpaperDirectory + ".preview/"
        File(path).mkdirs()
        // This local File shadows the field, which keeps the path string.
        val previewFile = File(previewFile)
        // A preview already on disk is reused, and downloadId then stays -1.
        if (!previewFile.exists()) {
            val url = AppState.selectedGroup!!.mImages[0].previewUrl
            val fileName = AppState.selectedGroup!!.mImages[0].mFileName
            CommonUtils.initialize(this@WallpaperClockPreviewActivity)
            // The downloader is set up with its database enabled before the request is built.
            val config = PRDownloaderConfig.Builder()
            config.databaseEnabled = true
            CommonUtils.initializeWithConfig(this, config.build())
            val dir = AppState.clockWallpaperDirectory + ".preview/"
            val request = DownloadRequest(DownloadRequestBuilder(url, dir, fileName))
            request.onStartOrResumeListener = ClockPreviewStartOrResumeListener.INSTANCE
            request.onPauseListener = ClockPreviewPauseListener.INSTANCE
            request.onCancelListener = ClockPreviewCancelListener.INSTANCE
            // The returned id is what onPause, onResume and onDestroy use to control this request.
            downloadId = request.start(ClockPreviewDownloadListener())
        }

        //Set FavItem
        favorite = dbHelper.isFavorite(AppState.selectedGroup!!.id)
        // The icon state starts from the database, not from an earlier session's field value.
        if (favorite) {
            val favoriteIcon = findViewById<ImageView>(R.id.iv_favorite)
            favoriteIcon.colorFilter = null
        } else {
            findViewById<ImageView>(R.id.iv_favorite).setColorFilter(Color.WHITE)
        }
        // Asks for external storage read and write; the accept action is built with code 0 and the
        // deny action with code 1, both wrapping this activity.
        val permissionRequest = CommonUtils.createPermissionRequest(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).build()
        CommonUtils.withListeners(permissionRequest) {
            it.onAccepted(ClockPreviewPermissionAction(0, ClockPreviewActivityHost(this@WallpaperClockPreviewActivity)))
            it.onDenied(ClockPreviewPermissionAction(1, ClockPreviewActivityHost(this@WallpaperClockPreviewActivity)))
        }
        permissionRequest.send()

        //Setup listeners
        findViewById<View>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            // Same interstitial-then-close path as the system back press.
            override fun onClick(v: View) {
                val service = MyApplication.appService
                service?.showInterstitial(
                    this@WallpaperClockPreviewActivity,
                    PrefKeys.INTER_COUNT,
                    ClockPreviewCloseListener(this@WallpaperClockPreviewActivity)
                )
            }
        })
        findViewById<View>(R.id.btn_set_wallpaper).setOnClickListener(this)
        findViewById<View>(R.id.iv_favorite).setOnClickListener(this)
        findViewById<View>(R.id.iv_share_wallpaper).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A preview download, running or paused in onPause, is cancelled when the activity goes
        // away; onResume restarts a paused one.
        if (CommonUtils.getDownloadStatus(downloadId) === Status.RUNNING || CommonUtils.getDownloadStatus(downloadId) === Status.PAUSED) {
            CommonUtils.cancelDownload(downloadId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a running download is paused; onResume restarts it only if it is still paused.
        if (CommonUtils.getDownloadStatus(downloadId) === Status.RUNNING) {
            CommonUtils.pauseDownload(downloadId)
        }
    }

    override fun onResume() {
        super.onResume()
        if (CommonUtils.getDownloadStatus(downloadId) === Status.PAUSED) {
            CommonUtils.startDownload(downloadId)
        }
    }

    /**
     * Sets or clears the given bits in the window flags, then assigns the attributes back so the
     * window applies them. Example: flags 0b0110 with bits 0b0100 and on false give 0b0010.
     */
    fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    companion object {
        @JvmField
        val zero = 0

        // Formats a byte count with binary (1024-based) unit prefixes
        @JvmStatic
        fun formatSize(context: WallpaperClockPreviewActivity, bytes: Long): String {
            // Math.abs of Long.MIN_VALUE would stay negative, so MAX_VALUE is used in its place.
            val absSize = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
            // Sizes under 1024 keep their sign and exact count, so 512 gives "512 B".
            if (absSize < 1024) {
                return "$bytes B"
            }
            var value = absSize
            val units = StringCharacterIterator("KMGTPE")
            var shift = 40
            // Each pass divides value by 1024 and moves to the next unit letter, starting from K;
            // shift stops the loop after at most five passes.
            while (shift >= 0 && absSize > 0xfffccccccccccccL shr shift) {
                value = value shr 10
                units.next()
                shift -= 10
            }
            // The sign is restored after the magnitude has been scaled, so negative inputs format
            // as negative sizes.
            value *= java.lang.Long.signum(bytes)
            // The last division by 1024.0 yields one decimal place for the unit letter the
            // iterator stopped on.
            return String.format("%.1f %cB", value / 1024.0, units.current())
        }
    }
}
