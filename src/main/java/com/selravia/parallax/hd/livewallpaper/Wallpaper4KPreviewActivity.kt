/*
 * Displays a downloaded 4K wallpaper for the group currently selected in AppState and lets the
 * user set it as the system wallpaper, mark it as a favorite or share it. onCreate sets up a
 * full-screen window with a transparent status bar, reads the group's first image and matches the
 * favorite icon to FavoriteDatabase, then sends a storage permission request. showPreview later
 * swaps the progress view for the image and the buttons. Every file action uses the same path: the
 * AppState 4K directory plus fileName. Lifecycle callbacks pause, resume and cancel the download
 * tracked by downloadId.
 */
package com.selravia.parallax.hd.livewallpaper

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.ads.CommonUtils
import app.ads.FavoriteDatabase
import app.config.ConfigKey
import app.model.PrefKeys
import app.state.AppState
import app.wallpaper.ui.BaseWallpaperActivity
import app.wallpaper.ui.Finish4KListener
import unnamed.Wallpaper4KActivityHost
import unnamed.Wallpaper4KPermissionAction
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.downloader.Status
import java.io.File
import java.io.IOException
import java.text.StringCharacterIterator
import org.json.JSONArray

class Wallpaper4KPreviewActivity : BaseWallpaperActivity(), View.OnClickListener {

    private lateinit var dbHelper: FavoriteDatabase;
    var isFavorite = false;
    /**
     * Starts at -1, and the lifecycle callbacks pass it to CommonUtils as it stands.
     */
    @JvmField var downloadId = -1;
    @JvmField var fileName = ""
    @JvmField var wallpaperUrl = ""
    private var wallpaperType = ""

    /**
     * Back does not finish directly; showInterstitial receives a Finish4KListener, the same path
     * the on-screen back button uses.
     */
    override fun onBackPressed() {
        val service = MyApplication.getAppService()
        service?.showInterstitial(
            this, PrefKeys.INTER_COUNT, Finish4KListener(this)
        )
    }

    companion object {
        @JvmStatic
        fun formatBytes(activity: Wallpaper4KPreviewActivity, bytes: Long): String {
            // Math.abs(Long.MIN_VALUE) overflows and stays negative, so that one value is clamped
            // to Long.MAX_VALUE.
            val absBytes = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
            if (absBytes < 1024) {
                // Below 1024 the raw signed count is printed, so -5 becomes "-5 B".
                return "$bytes B"
            }

            var value = absBytes

            val units = StringCharacterIterator("KMGTPE")

            var shift = 40
            // Each pass drops 10 bits from value and moves to the next unit letter. Shift goes 40,
            // 30, 20, 10, 0, so there are at most five passes and the iterator never runs past
            // "E".
            while (shift >= 0 && absBytes > 0xfffccccccccccccL shr shift) {
                value = value shr 10
                units.next()
                shift -= 10
            }

            // The sign is put back after the shifts, because the loop worked on the absolute
            // value.
            value *= java.lang.Long.signum(bytes).toLong()
            // The final division by 1024.0 is the extra step that matches the current letter. With
            // no loop pass, 1536 prints as "1.5 KB". The decimal separator follows the default
            // locale.
            return String.format("%.1f %cB", value / 1024.0, units.current())

        }

        const val defaultValue = 0
    }

    override fun onClick(view: View?) {
        // Each branch compares the tapped view with a fresh findViewById lookup of its button.
        if (view == findViewById<Button?>(R.id.btn_set_wallpaper)) {
            SetWallpaperTask(this, fileName).execute()
        } else if (view == findViewById<ImageView?>(R.id.iv_favorite)) {
            if (isFavorite) {
                // The favorite row is keyed by the selected group's id, and the icon changes only
                // when the database call reports success.
                if (dbHelper.removeFavorite(AppState.getSelectedGroup()!!.id)) {
                    isFavorite = false
                    // A white filter marks "not favorite", and a null filter shows the icon's own
                    // colors as "favorite".
                    findViewById<ImageView?>(R.id.iv_favorite).setColorFilter(Color.WHITE);
                }
            } else if (!isFavorite) {
                val values = ContentValues()
                values.put("wallpaper_id", AppState.getSelectedGroup()!!.id)
                values.put("wallpaper_type", wallpaperType)
                // The preview path and the single-entry JSON array of resources both point at the
                // same local file.
                values.put("preview_file", AppState.get4KWallpaperDirectory() + fileName)
                val resourceFiles = JSONArray()
                resourceFiles.put(AppState.get4KWallpaperDirectory() + fileName)
                values.put("resource_data", resourceFiles.toString())
                if (dbHelper.insertFavorite(values)) {
                    isFavorite = true
                    findViewById<ImageView?>(R.id.iv_favorite).colorFilter = null
                }
            }
        } else if (view == findViewById<ImageView?>(R.id.iv_share_wallpaper)) {
            // Any failure, e.g. a path not covered by the FileProvider's configured paths, shares
            // nothing and says so.
            try {
                val imagePath = AppState.get4KWallpaperDirectory() + fileName
                val message =
                    "Set 4D Wallpaper, Live Wallpaper, 4K Wallpapers to your Home Screen & Lock Screen, Click here to download \nhttps://play.google.com/store/apps/details?id=$packageName"
                val shareIntent = Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                    // FileProvider only accepts an authority declared for this package and a file
                    // inside the provider's configured paths.
                    var imageUri =
                        FileProvider.getUriForFile(
                            this@Wallpaper4KPreviewActivity, "com.selravia.parallax.hd.livewallpaper.provider",
                            File(imagePath)
                        )
                    type = "image/*";
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    putExtra(Intent.EXTRA_TEXT, message)
                }, "Share with");
                startActivity(shareIntent)
            } catch (e: Exception) {
                Toast.makeText(this, "Error while sharing wallpaper", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION_CODES.KITKAT_WATCH >= Build.VERSION.SDK_INT) {  //translucent is Between KITKAT and KITKAT_WATCH
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            // Lay the content out behind the status bar.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the translucent flag is cleared again so the transparent
            // statusBarColor takes effect instead.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        dbHelper = FavoriteDatabase(this)
        // Reset here and set to true only after SetWallpaperTask succeeds.
        AppState.isLoading = false
        setContentView(R.layout.activity_wallpaper4_kpreview)
        // A missing "type" extra makes the !! throw, and the catch falls back to "4K".
        wallpaperType = try {
            intent.getStringExtra("type")!!
        } catch (e: Exception) {
            "4K"
        }

        if (AppState.getSelectedGroup() == null) {
            Toast.makeText(
                this,
                "Error while loading wallpaper, Please try again",
                Toast.LENGTH_LONG,
            ).show()
            finish()
            // The return is required, because every step below dereferences the selected group
            // with !!.
            return
        }

        // Only the first image of the group is used; an empty mImages list throws here.
        fileName = AppState.getSelectedGroup()!!.mImages[0].mFileName
        wallpaperUrl = AppState.getSelectedGroup()!!.mImages[0].wallpaperUrl
        // Both the icon tint and isFavorite start from the database, so taps toggle from the
        // stored state.
        isFavorite = dbHelper.isFavorite(AppState.getSelectedGroup()!!.id)
        if (isFavorite) {
            findViewById<ImageView?>(R.id.iv_favorite).colorFilter = null
        } else {
            findViewById<ImageView?>(R.id.iv_favorite).setColorFilter(Color.WHITE)
        }
        val permissionRequest = CommonUtils.createPermissionRequest(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).build()
        // Listeners are attached before permissionRequest.send() runs.
        CommonUtils.withListeners(permissionRequest) {
            // Accepted and denied each get a Wallpaper4KPermissionAction wrapping this activity,
            // told apart by the codes 0 and 1.
            it.onAccepted(Wallpaper4KPermissionAction(0, Wallpaper4KActivityHost(this@Wallpaper4KPreviewActivity)))
            it.onDenied(Wallpaper4KPermissionAction(1, Wallpaper4KActivityHost(this@Wallpaper4KPreviewActivity)))
        }
        permissionRequest.send()

        val backButton = findViewById<ImageView>(R.id.iv_back)
        backButton.setOnClickListener {
            val service = MyApplication.getAppService()
            service?.showInterstitial(
               this, PrefKeys.INTER_COUNT, Finish4KListener(this)
            )
        }
        findViewById<Button?>(R.id.btn_set_wallpaper).setOnClickListener(this)
        findViewById<ImageView?>(R.id.iv_favorite).setOnClickListener(this)
        findViewById<ImageView?>(R.id.iv_share_wallpaper).setOnClickListener(this)
    }

    /**
     * Despite its name, this does a new findViewById lookup on every call.
     */
    fun findCachedView(id: Int): View? = findViewById<View>(id)

    /**
     * Hides the progress layout and shows the buttons before starting the Glide load. Until the
     * local file decodes, the placeholder is shown.
     */
    fun showPreview() {
        findViewById<RelativeLayout>(R.id.rl_progress).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_buttons).visibility = View.VISIBLE
        var filePath =
            AppState.get4KWallpaperDirectory() + fileName
        val options = RequestOptions().placeholder(R.drawable.loading_placeholder);
        Glide.with(this)
            .setDefaultRequestOptions(options)
            .load(filePath)
            .into(findViewById<ImageView>(R.id.iv_preview))
    }

    /**
     * Runs on an AsyncTask: a toast before the work, decoding and setting on a background thread,
     * and the result handled back on the main thread.
     */
    class SetWallpaperTask(
        private val context: Context,
        private val fileName: String,
    ) : AsyncTask<Boolean, Void, Boolean>() {
        override fun doInBackground(vararg params: Boolean?): Boolean {
            // The preferences are written before any decoding, so the path is recorded even when
            // setting the wallpaper fails later.
            AppState.getAppPreference()
                .putCount(ConfigKey.WallpaperType.name, 1)
            val filePath = AppState.get4KWallpaperDirectory() + fileName
            AppState.getAppPreference()
                .putPreference(ConfigKey.WallpaperPath.name, filePath)

            try {
                // Any error while clearing the current wallpaper is swallowed, and the attempt to
                // set the new one still goes ahead.
                WallpaperManager.getInstance(context).clear()
            } catch (ignored: Exception) {
            }

            val wallpaperManager = WallpaperManager.getInstance(context)

            return try {
                //set wallpaper
                // A missing or unreadable file decodes to null and counts as a failure.
                val bitmap = BitmapFactory.decodeFile(filePath) ?: return false
                val widthPixels =
                    context.resources.displayMetrics.widthPixels
                val heightPixels =
                    context.resources.displayMetrics.heightPixels
                // The bitmap is stretched to the exact display size without keeping its aspect
                // ratio. For example, 1000x1000 becomes 1080x2400 on a screen of that size.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true)
                // At the display size already, the scaled bitmap is the decoded one itself.
                if (scaledBitmap !== bitmap) bitmap.recycle()

                // Only IOException and OutOfMemoryError are caught below; any other exception
                // thrown here is not caught.
                wallpaperManager.setBitmap(scaledBitmap)
                true
            } catch (e: IOException) {
                // IOException and running out of memory are turned into a false result.
                false
            } catch (e: OutOfMemoryError) {
                false
            }
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // The result is never null here, because doInBackground always returns a non-null
            // Boolean.
            if (result!!) {
                Toast.makeText(
                    context,
                    "Wallpaper set!",
                    Toast.LENGTH_SHORT
                ).show()
                // The context must be an AppCompatActivity, since the cast below throws otherwise.
                // It is this preview activity when the task is started from onClick.
                AppState.isLoading = true
                (this.context as AppCompatActivity).finish()
            } else {
                Toast.makeText(
                    context,
                    "Error while setting wallpaper!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Runs on the main thread before doInBackground, so the toast shows while the work is
         * still in progress.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            Toast.makeText(
                context,
                "Setting Wallpaper..",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A running download, or one that onPause paused, is cancelled when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy();
        // The status is looked up twice, and a cancel is sent for either state.
        if (CommonUtils.getDownloadStatus(downloadId) === Status.RUNNING || CommonUtils.getDownloadStatus(downloadId) === Status.PAUSED) {
            CommonUtils.cancelDownload(downloadId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here pairs with onResume, which restarts the download when the user comes back.
        if (CommonUtils.getDownloadStatus(downloadId) === Status.RUNNING) {
            CommonUtils.pauseDownload(downloadId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Any download in the PAUSED state is restarted, whether or not onPause is what paused it.
        if (CommonUtils.getDownloadStatus(downloadId) === Status.PAUSED) {
            CommonUtils.startDownload(downloadId)
        }
    }

    /**
     * Sets or clears the given bits and keeps every other window flag. For example, flags 0b0110
     * with bits 0b0010 and on = false become 0b0100.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win: Window = window
        val winParams: WindowManager.LayoutParams = win.getAttributes()
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // The attributes are written back, because changing the fetched LayoutParams alone does
        // not update the window.
        win.setAttributes(winParams)
    }
}
