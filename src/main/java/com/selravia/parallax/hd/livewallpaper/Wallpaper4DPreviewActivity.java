/*
 * Previews the 4D parallax wallpaper of the group held in AppState.selectedGroup and lets the user
 * apply, favorite or share it. onCreate downloads the group's preview image into a ".preview/"
 * folder when it is missing, and keeps the download id in taskId so the lifecycle methods can
 * pause, resume or cancel it. onWallpaperDownloaded reads the group's wallpaperData.json and
 * builds one file path per layer into jsonArrayLayers, which it hands to the ParallaxView. The set
 * and favorite branches of onClick read jsonArrayLayers, which only onWallpaperDownloaded assigns.
 * Applying stores that JSON in preferences and opens the system live wallpaper screen for
 * ParallaxWallpaperService.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.fondesa.kpermissions.request.PermissionRequest;

import app.config.ConfigKey;
import app.ads.AdManager;
import com.selravia.parallax.hd.livewallpaper.helper.CommonUtils;
import app.ads.FavoriteDatabase;
import app.ads.PreferenceStore;
import app.model.PrefKeys;
import app.model.WallpaperGroup;
import com.selravia.parallax.hd.livewallpaper.services.ParallaxWallpaperService;
import app.state.AppState;
import app.wallpaper.ui.BaseWallpaperActivity;
import app.wallpaper.ui.FourDCloseListener;
import app.wallpaper.ui.Wallpaper4DPreviewCancelListener;
import app.wallpaper.ui.Wallpaper4DPreviewDownloadListener;
import app.wallpaper.ui.Wallpaper4DPreviewPauseListener;
import app.wallpaper.ui.Wallpaper4DPreviewStartOrResumeListener;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.selravia.parallax.hd.livewallpaper.views.ParallaxView;

import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Wallpaper4DActivityHost;
import unnamed.Wallpaper4DPermissionAction;

/**
 * One onClick serves the set, favorite and share views, telling them apart by comparing the
 * clicked view with the cached view for each id.
 */
public final class Wallpaper4DPreviewActivity extends BaseWallpaperActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public FavoriteDatabase dbHelper;
    /**
     * Mirrors the favorite table for the current group, and drives the icon tint: no filter when
     * true, a white filter when false.
     */
    public boolean isFavorite;
    /**
     * Holds the layer file paths as a JSON array of strings, in layer order; the same string is
     * passed to the view, the preferences and the favorite row.
     */
    public JSONArray jsonArrayLayers;
    public HashMap<Integer, View> viewCache;
    /**
     * Stays -1 when the preview file already existed and no download was started.
     */
    public int taskId = -1;
    /**
     * Points to the preview image under the ".preview/" folder; the share action and the favorite
     * row use it.
     */
    public String previewPath = "";

    /**
     * Formats a byte count with binary prefixes, e.g. "1.5 MB".
     */
    public static final String formatFileSize(Wallpaper4DPreviewActivity activity, long bytes) {
        // Math.abs(Long.MIN_VALUE) is still negative, so that one value is mapped to
        // Long.MAX_VALUE to keep the comparisons below valid.
        long absBytes;
        if (bytes == Long.MIN_VALUE) {
            absBytes = Long.MAX_VALUE;
        } else {
            absBytes = Math.abs(bytes);
        }
        if (absBytes < 1024) {
            // Small values keep their sign and get no decimals, so -5 gives "-5 B".
            return bytes + " B";
        }
        // The iterator starts on K; each loop pass moves to the next unit letter.
        StringCharacterIterator units = new StringCharacterIterator("KMGTPE");
        long value = absBytes;
        // Each pass divides value by 1024 and steps the unit. The final print divides once more,
        // so value always stays one unit below the printed one. For 1536 the first test fails
        // (1536 is below the shifted constant), leaving 1536 and K, and 1536 / 1024.0 prints "1.5
        // KB".
        for (int shift = 40; shift >= 0 && absBytes > 1152865209611504844L >> shift; shift -= 10) {
            value >>= 10;
            units.next();
        }
        // The sign is put back after the magnitude was scaled, so negative sizes print with a
        // minus.
        long signedValue = value * Long.signum(bytes);
        double size = signedValue;
        // String.format uses the default locale, so some devices print a comma as the decimal
        // mark.
        return String.format("%.1f %cB", size / 1024.0, units.current());
    }

    public final void onWallpaperDownloaded() {
        try {
            TextView messageView = (TextView) getCachedView(R.id.tv_message);
            messageView.setText("Wallpaper downloaded successfully");
            getCachedView(R.id.rl_progress).setVisibility(View.GONE);
            getCachedView(R.id.ll_buttons).setVisibility(View.VISIBLE);
            // The "layers" value is the highest layer index, not the count: the loop runs to it
            // inclusively, so layers = 2 gives Layer_0.jpg, Layer_1.png and Layer_2.png.
            int lastLayer = readWallpaperData().getInt("layers");
            this.jsonArrayLayers = new JSONArray();
            // The first layer is the JPEG background, the others are PNG overlays.
            for (int layer = 0; layer <= lastLayer; layer++) {
                String layerName = "Layer_" + layer + (layer == 0 ? ".jpg" : ".png");
                String wallpaperDirectory = AppState.getM4DWallpaperDirectory();
                WallpaperGroup selectedGroup = AppState.selectedGroup;
                // Each path is the 4D directory, then the group id, then the layer file name, e.g.
                // "<dir>12/Layer_1.png" for group 12.
                String layerPath = wallpaperDirectory + selectedGroup.getId() + "/" + layerName;
                this.jsonArrayLayers.put(layerPath);
            }
            // A negative "layers" value leaves the array empty, and the view then keeps whatever
            // layers it had.
            if (this.jsonArrayLayers.length() > 0) {
                ParallaxView previewView = (ParallaxView) getCachedView(R.id.view_preview);
                previewView.setLayers(this.jsonArrayLayers.toString());
            }
        } catch (Throwable thrown) {
            // Rethrows the checked IOException or JSONException from readWallpaperData unchanged,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion < Build.VERSION_CODES.R) {
            // Before Android 11 the window is made fullscreen with the old flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only API 19–20 get a translucent status bar. From Lollipop on, the next block clears
        // that flag and uses a transparent color instead.
        if (Build.VERSION_CODES.KITKAT <= currentApiVersion && Build.VERSION_CODES.KITKAT_WATCH >= currentApiVersion) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        // Lays content out behind the status bar, keeping insets stable, on every version from
        // KitKat on.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Needs a Context, so the database helper is made here rather than in a field initializer.
        this.dbHelper = new FavoriteDatabase(this);
        AppState.isLoading = false;
        setContentView(R.layout.activity_wallpaper4_dpreview);
        // Stops before any use of selectedGroup below, which would otherwise throw.
        if (AppState.selectedGroup == null) {
            Toast.makeText(this, "Error while loading 4D wallpaper, Please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        WallpaperGroup selectedGroup = AppState.selectedGroup;
        selectedGroup.getMImages().get(0).getMFileName();
        AppState.selectedGroup.getMImages().get(0).getWallpaperUrl();
        // Creates the preview folder first so the downloader has a target directory.
        String previewDirectory = AppState.getM4DWallpaperDirectory() + ".preview/";
        new File(previewDirectory).mkdirs();
        String wallpaperDirectory = AppState.getM4DWallpaperDirectory();
        // Only the first image of the group is used for the preview, so getMImages() must not be
        // empty.
        this.previewPath = wallpaperDirectory + ".preview/" + AppState.selectedGroup.getMImages().get(0).getMFileName();
        // An existing preview file skips the download, and taskId then stays -1.
        if (!new File(this.previewPath).exists()) {
            String previewUrl = AppState.selectedGroup.getMImages().get(0).getPreviewUrl();
            String fileName = AppState.selectedGroup.getMImages().get(0).getMFileName();
            CommonUtils.initialize(this);
            PRDownloaderConfig.Builder downloadConfig = new PRDownloaderConfig.Builder();
            downloadConfig.databaseEnabled = true;
            // The downloader is set up again with a config whose database flag is on, before the
            // request is built.
            CommonUtils.initializeWithConfig(this, downloadConfig.build());
            String downloadDirectory = AppState.getM4DWallpaperDirectory() + ".preview/";
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(previewUrl, downloadDirectory, fileName);
            DownloadRequest downloadRequest = new DownloadRequest(requestBuilder);
            downloadRequest.onStartOrResumeListener = Wallpaper4DPreviewStartOrResumeListener.INSTANCE;
            downloadRequest.onPauseListener = Wallpaper4DPreviewPauseListener.INSTANCE;
            downloadRequest.onCancelListener = Wallpaper4DPreviewCancelListener.INSTANCE;
            // The returned id is what the pause, resume and cancel calls in the lifecycle methods
            // refer to.
            this.taskId = downloadRequest.start(new Wallpaper4DPreviewDownloadListener());
        }
        FavoriteDatabase favoriteDatabase = this.dbHelper;
        this.isFavorite = favoriteDatabase.isFavorite(AppState.selectedGroup.getId());
        if (this.isFavorite) {
            ImageView imageView = (ImageView) getCachedView(R.id.iv_favorite);
            imageView.setColorFilter(null);
        } else {
            ((ImageView) getCachedView(R.id.iv_favorite)).setColorFilter(Color.WHITE);
        }
        // Asks for both storage permissions in one request.
        PermissionRequest permissionRequest = CommonUtils.createPermissionRequest(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build();
        CommonUtils.setPermissionListener(permissionRequest, (f.e.a.b.c callbacks) -> {
            // The accepted and denied paths get the same action class, told apart only by the
            // codes 0 and 1.
            callbacks.onAccepted(new Wallpaper4DPermissionAction(0, new Wallpaper4DActivityHost(this)));
            callbacks.onDenied(new Wallpaper4DPermissionAction(1, new Wallpaper4DActivityHost(this)));
            return Unit.INSTANCE;
        });
        permissionRequest.send();
        getCachedView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Wallpaper4DPreviewActivity activity = Wallpaper4DPreviewActivity.this;
                AdManager appService = MyApplication.getAppService();
                if (appService != null) {
                    // Closing goes through the interstitial, with FourDCloseListener passed as its
                    // callback. When the ad service is null the tap does nothing.
                    appService.showInterstitial(activity, PrefKeys.INTER_COUNT, new FourDCloseListener(activity));
                }
            }
        });

        getCachedView(R.id.btn_set_wallpaper).setOnClickListener(this);
        getCachedView(R.id.iv_favorite).setOnClickListener(this);
        getCachedView(R.id.iv_share_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving depends on the interstitial's callback;
        // with no ad service, back does nothing.
        AdManager appService = MyApplication.appService;
        if (appService != null) {
            appService.showInterstitial(this, PrefKeys.INTER_COUNT, new FourDCloseListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == getCachedView(R.id.btn_set_wallpaper)) {
            PreferenceStore preferenceStore = AppState.getAppPreference();
            String name = ConfigKey.ParallaxLayers.name();
            String layersJson = this.jsonArrayLayers.toString();
            // The wallpaper service is given the layers through this preference entry, so it is
            // written before the chooser opens.
            preferenceStore.putSetting(name, layersJson);
            try {
                // Any failure to clear the current wallpaper is ignored, so the chooser still
                // opens.
                WallpaperManager.getInstance(getApplicationContext()).clear();
            } catch (Exception ignored) {
            }
            // Set just before handing off to the system wallpaper screen; onCreate resets it to
            // false.
            AppState.isLoading = true;
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Points the system preview at this app's ParallaxWallpaperService component.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ParallaxWallpaperService.class));
            startActivity(intent);
            finish();
        } else if (view == getCachedView(R.id.iv_favorite)) {
            if (this.isFavorite) {
                FavoriteDatabase favoriteDatabase = this.dbHelper;
                WallpaperGroup selectedGroup = AppState.selectedGroup;
                // The state and the icon change only when the database reports success, so a
                // failed delete leaves both untouched.
                if (favoriteDatabase.removeFavorite(selectedGroup.getId())) {
                    this.isFavorite = false;
                    ((ImageView) getCachedView(R.id.iv_favorite)).setColorFilter(Color.WHITE);
                }
            } else if (!this.isFavorite) {
                ContentValues cv = new ContentValues();
                WallpaperGroup selectedGroup = AppState.selectedGroup;
                // The row stores the group id, the type "4D", the preview path and the layer JSON.
                cv.put("wallpaper_id", selectedGroup.getId());
                cv.put("wallpaper_type", "4D");
                cv.put("preview_file", this.previewPath);
                cv.put("resource_data", this.jsonArrayLayers.toString());
                FavoriteDatabase favoriteDatabase = this.dbHelper;
                // As with removal, the flag and tint change only when the insert succeeds.
                if (favoriteDatabase.insertFavorite(cv)) {
                    this.isFavorite = true;
                    ImageView imageView = (ImageView) getCachedView(R.id.iv_favorite);
                    imageView.setColorFilter(null);
                }
            }
        } else if (view == getCachedView(R.id.iv_share_wallpaper)) {
            try {
                String shareText = "200+ Beautiful 4D Wallpapers for Home & Lock Screen, Click here to download \nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The authority string must match a FileProvider declared for this package. A path
                // outside its configured roots makes this call throw, which ends up in the toast
                // below.
                Uri uri = FileProvider.getUriForFile(this, "com.selravia.parallax.hd.livewallpaper.provider", new File(this.previewPath));
                shareIntent.setType("image/*");
                // The preview image travels as the stream, and the store link as text alongside
                // it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            } catch (Exception e) {
                Toast.makeText(this, "Error while sharing wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final JSONObject readWallpaperData() throws IOException, IllegalAccessException, InvocationTargetException, JSONException {
        String wallpaperDirectory = AppState.getM4DWallpaperDirectory();
        WallpaperGroup selectedGroup = AppState.selectedGroup;
        // The metadata file sits in the group's own folder as wallpaperData.json.
        String path = wallpaperDirectory + selectedGroup.getId() + "/wallpaperData.json";
        Charset charset = Charsets.UTF_8;
        Reader inputStreamReader = new InputStreamReader(new FileInputStream(new File(path)), charset);
        // An InputStreamReader is never a BufferedReader, so the reader is always wrapped with an
        // 8192-char buffer.
        BufferedReader reader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            // Reads the whole file as one UTF-8 string. A missing file fails earlier, when the
            // FileInputStream is created, with an IOException.
            text = TextStreamsKt.readText(reader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure the reader is closed and any close error is attached as suppressed,
                // so the original exception still reaches the caller.
                CloseableKt.closeFinally(reader, th);
            }
        }
        // The success path closes the reader with no pending exception.
        CloseableKt.closeFinally(reader, null);
        // Malformed content throws JSONException here.
        return new JSONObject(text);
    }

    @Override
    public void onPause() {
        super.onPause();
        Status downloadStatus = CommonUtils.getDownloadStatus(this.taskId);
        // Only a running download is paused; other states are left alone.
        if (downloadStatus == Status.RUNNING) {
            CommonUtils.pauseDownload(this.taskId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Status downloadStatus = CommonUtils.getDownloadStatus(this.taskId);
        // Only a download that is paused is restarted with startDownload, which pairs with the
        // pause in onPause.
        if (downloadStatus == Status.PAUSED) {
            CommonUtils.startDownload(this.taskId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Status downloadStatus = CommonUtils.getDownloadStatus(this.taskId);
        // A running download, or one that onPause paused, is cancelled when the screen is destroyed.
        if (downloadStatus == Status.RUNNING || downloadStatus == Status.PAUSED) {
            CommonUtils.cancelDownload(this.taskId);
        }
        String wallpaperDirectory = AppState.getM4DWallpaperDirectory();
        WallpaperGroup selectedGroup = AppState.selectedGroup;
        // With no group selected, onCreate closed the screen before anything was downloaded.
        if (selectedGroup == null) {
            return;
        }
        String groupDirectory = wallpaperDirectory + selectedGroup.getId() + "/";
        // Creating the folder first makes sure listFiles has a directory to read.
        new File(groupDirectory).mkdirs();
        File[] files = new File(groupDirectory).listFiles();
        for (File file : files) {
            String fileName = file.getName();
            // Splits the name on the literal two-character delimiter and deletes the file when it occurs.
            String delimiter = "\\.";
            List<String> parts = new ArrayList<>(10);
            int start = 0;
            // indexOf takes the two characters backslash and dot literally, not as a pattern, so
            // "Layer_1.png" gives one part and is kept.
            int index = fileName.indexOf(delimiter, start);
            while (index != -1) {
                parts.add(fileName.substring(start, index));
                start = index + delimiter.length();
                index = fileName.indexOf(delimiter, start);
            }
            parts.add(fileName.substring(start));
            // More than one part means the delimiter occurred at least once.
            if (parts.size() > 1) {
                file.delete();
            }
        }
    }

    public View getCachedView(int id) {
        // The map is made on first use, so this works even before any field setup; it must still
        // run after setContentView for findViewById to find the views.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A view that was not found is stored as null and looked up again on the next call, since
        // get cannot tell it from a missing key.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void setWindowFlag(int flag, boolean enabled) {
        int flags;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (enabled) {
            flags = layoutParams.flags | flag;
        } else {
            // Clears only the bits of flag and keeps every other window flag as it was.
            flags = (~flag) & layoutParams.flags;
        }
        layoutParams.flags = flags;
        // The change takes effect only when the updated attributes are set back on the window.
        window.setAttributes(layoutParams);
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at runtime, so the original throwable is thrown
        // as is. The RuntimeException return type only lets callers write "throw sneakyThrow(t)";
        // the method never returns.
        throw (T) thrown;
    }

}
