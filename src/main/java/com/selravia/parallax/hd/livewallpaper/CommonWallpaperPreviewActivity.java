/*
 * Previews one wallpaper described by intent extras and lets the user favorite it or apply it.
 * onCreate reads the id, type, preview path and JSON resource data, and sets the favorite tint
 * from FavoriteDatabase. It then picks a preview by type: a parallax view for 4D, a video for
 * Live, a scaled clock over a background for Clock, and a static image for 4K, Quotes and Quote.
 * Applying and leaving both wait for an interstitial ad to close first. On leaving, a position
 * extra is returned so the caller can drop an item that is no longer a favorite, and Live playback
 * is paused and resumed with the activity.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;
import com.selravia.parallax.hd.livewallpaper.services.ClockLiveWallpaperService;
import com.selravia.parallax.hd.livewallpaper.services.ParallaxWallpaperService;
import com.selravia.parallax.hd.livewallpaper.services.VideoLiveWallpaperService;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import com.selravia.parallax.hd.livewallpaper.views.ParallaxView;

import app.ads.AdManager;
import app.ads.FavoriteDatabase;
import app.ads.PreferenceStore;
import app.clock.widget.ClockView;
import app.config.ConfigKey;
import app.model.PrefKeys;
import app.state.AppState;
import app.wallpaper.ui.BaseWallpaperActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommonWallpaperPreviewActivity extends BaseWallpaperActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public HashMap viewCache;
    /**
     * Created in onCreate. The click handler throws an uninitialized-property exception if it is
     * still null.
     */
    public FavoriteDatabase dbHelper;
    /**
     * Mirrors whether wallpaperId is in the favorites table. It drives the icon tint and whether
     * finishWithResult reports a real position.
     */
    public boolean favorite;
    /**
     * Assigned only on the static-image preview path. The 4K and Quotes set action throws if it
     * was never assigned.
     */
    public File previewFile;
    public int wallpaperId;
    /**
     * Index of this wallpaper in the caller's list, taken from the position extra (0 if absent).
     * It is replaced by -1 when the wallpaper is still a favorite on exit.
     */
    public int position = -1;
    public String previewPath = "";
    /**
     * JSON text whose shape depends on wallpaperType. It is an array of layers for 4D, an array of
     * file paths for Live, an object with x, y, width, height and background for Clock, and an
     * array that must be non-empty for the static types.
     */
    public String resourceData = "";
    public String wallpaperType = "";

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Toggles the favorite state. The flag and the icon change only when the database call
        // reports success, so a failed insert or delete leaves both as they were.
        if (Intrinsics.areEqual(view, findCachedViewById(R.id.iv_favorite))) {
            if (this.favorite) {
                FavoriteDatabase favoriteDatabase = this.dbHelper;
                if (favoriteDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                    throw null;
                } else if (favoriteDatabase.removeFavorite(this.wallpaperId)) {
                    this.favorite = false;
                    ((ImageView) findCachedViewById(R.id.iv_favorite)).setColorFilter(Color.WHITE);
                }
            } else if (!this.favorite) {
                // Records the id, type, preview path and resource data as one favorites row.
                ContentValues contentValues = new ContentValues();
                contentValues.put("wallpaper_id", this.wallpaperId);
                contentValues.put("wallpaper_type", this.wallpaperType);
                contentValues.put("preview_file", this.previewPath);
                contentValues.put("resource_data", this.resourceData);
                FavoriteDatabase favoriteDatabase = this.dbHelper;
                if (favoriteDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                    throw null;
                } else if (favoriteDatabase.insertFavorite(contentValues)) {
                    this.favorite = true;
                    ImageView imageView = (ImageView) findCachedViewById(R.id.iv_favorite);
                    Intrinsics.checkNotNullExpressionValue(imageView, "iv_favorite");
                    // Clearing the filter restores the icon's own colours, the favorite look also
                    // used in onCreate.
                    imageView.setColorFilter(null);
                }
            }
        } else {
            Intrinsics.areEqual(view, findCachedViewById(R.id.iv_share_wallpaper));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Window features must be requested before setContentView. The title bar is dropped,
            // and the window is made full screen.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_common_wallpaper_preview);
            // A missing position or wallpaperId extra defaults to 0. Each string extra must be
            // present, because checkNotNull throws a NullPointerException otherwise.
            this.position = getIntent().getIntExtra("position", 0);
            this.wallpaperId = getIntent().getIntExtra("wallpaperId", 0);
            String previewPathExtra = getIntent().getStringExtra("previewPath");
            Intrinsics.checkNotNull(previewPathExtra);
            this.previewPath = previewPathExtra;
            String resourceDataExtra = getIntent().getStringExtra("resourceData");
            Intrinsics.checkNotNull(resourceDataExtra);
            this.resourceData = resourceDataExtra;
            String typeExtra = getIntent().getStringExtra("type");
            Intrinsics.checkNotNull(typeExtra);
            this.wallpaperType = typeExtra;
            this.dbHelper = new FavoriteDatabase(this);
            // The initial tint follows the stored state: a null filter for a favorite, white
            // otherwise.
            this.favorite = this.dbHelper.isFavorite(this.wallpaperId);
            if (this.favorite) {
                ImageView imageView = (ImageView) findCachedViewById(R.id.iv_favorite);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_favorite");
                imageView.setColorFilter(null);
            } else {
                ((ImageView) findCachedViewById(R.id.iv_favorite)).setColorFilter(Color.WHITE);
            }
            // Types that only show a static preview image break out of the switch into the code below it
            preview:
            {
                // Quotes, 4K and Quote use a plain break and so reach the static image below. 4D,
                // Live, Clock and any unknown type leave the labelled block with break preview and
                // skip it.
                switch (this.wallpaperType) {
                    case "Quotes":
                        break;
                    case "4D": {
                        ParallaxView parallaxView = (ParallaxView) findCachedViewById(R.id.view_preview);
                        Intrinsics.checkNotNullExpressionValue(parallaxView, "view_preview");
                        parallaxView.setVisibility(View.VISIBLE);
                        // resourceData is parsed as a JSON array of layers. An empty array leaves
                        // the view visible but with no layers set.
                        JSONArray layers = new JSONArray(this.resourceData);
                        if (layers.length() > 0) {
                            String layersJson = layers.toString();
                            Intrinsics.checkNotNullExpressionValue(layersJson, "jsonArray.toString()");
                            parallaxView.setLayers(layersJson);
                        }
                        break preview;
                    }
                    case "4K":
                        break;
                    case "Live": {
                        View videoPlayer = findCachedViewById(R.id.video_player);
                        Intrinsics.checkNotNullExpressionValue(videoPlayer, "video_player");
                        videoPlayer.setVisibility(View.VISIBLE);
                        // Only the first path in the array is played.
                        JSONArray videoPaths = new JSONArray(this.resourceData);
                        // An empty list returns from onCreate before any click listener is
                        // attached, so the buttons wired below stay without handlers.
                        if (videoPaths.length() == 0) {
                            Toast.makeText(this, "Failed to load wallpaper preview", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A missing file throws FileNotFoundException here, which the outer catch
                        // rethrows unchanged.
                        FileInputStream fileInputStream = new FileInputStream(new File(videoPaths.getString(0)));
                        ((AlphaMovieView) findCachedViewById(R.id.video_player)).setVideoFromFile(fileInputStream.getFD());
                        // The player has taken the file by then, so the stream is closed.
                        fileInputStream.close();
                        ((AlphaMovieView) findCachedViewById(R.id.video_player)).start();
                        break preview;
                    }
                    case "Clock": {
                        View container = findCachedViewById(R.id.fl_container);
                        Intrinsics.checkNotNullExpressionValue(container, "fl_container");
                        container.setVisibility(View.VISIBLE);
                        // The clock's position and size are given in pixels of the background
                        // image and are rescaled to the screen below.
                        JSONObject clockData = new JSONObject(this.resourceData);
                        int clockX = clockData.getInt("x");
                        int clockY = clockData.getInt("y");
                        final int clockWidth = clockData.getInt("width");
                        final int clockHeight = clockData.getInt("height");
                        String backgroundName = clockData.getString("background");
                        // Background and clock bitmaps sit in a per-wallpaper folder made of the
                        // clock directory, then the id, then a slash.
                        String backgroundPath = AppState.getClockWallpaperDirectory() + this.wallpaperId + "/" + backgroundName;
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.loading_placeholder);
                        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       …able.loading_placeholder)");
                        // The placeholder becomes the default option of this activity's request
                        // manager, so it shows while the background loads.
                        RequestManager requestManager = Glide.get(this).requestManagerRetriever.get(this);
                        synchronized (requestManager) {
                            requestManager.setRequestOptions(requestOptions);
                        }
                        requestManager.load(backgroundPath).into((ImageView) findCachedViewById(R.id.iv_background));
                        final ClockView clockView = new ClockView(this);
                        clockView.loadBitmaps(AppState.getClockWallpaperDirectory() + this.wallpaperId + "/", clockData);
                        // A temporary 100 by 100 size is used until the real size is computed
                        // below.
                        clockView.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
                        ((FrameLayout) findCachedViewById(R.id.fl_container)).addView(clockView);
                        // The background is decoded only to read its width and height, then
                        // recycled. A file that cannot be decoded makes the not-null check below
                        // throw.
                        Bitmap background = BitmapFactory.decodeFile(backgroundPath);
                        Resources resources = getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        final int screenWidth = resources.getDisplayMetrics().widthPixels;
                        resources = getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        final int screenHeight = resources.getDisplayMetrics().heightPixels;
                        Intrinsics.checkNotNullExpressionValue(background, "tmpBitmap");
                        // Scales from background pixels to screen pixels with integer division, so
                        // results are truncated. For example, a 1000 by 2000 background on a 1080
                        // by 2160 screen, with clock x 100, y 300, width 200 and height 150, gives
                        // width 216, height 162, offsetX 108 and offsetY 324.
                        final int width = (clockWidth * screenWidth) / background.getWidth();
                        final int height = (clockHeight * screenHeight) / background.getHeight();
                        final int offsetX = (screenWidth * clockX) / background.getWidth();
                        final int offsetY = (screenHeight * clockY) / background.getHeight();
                        background.recycle();
                        clockView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                        // The clock is placed by translation from its default top-left spot in the
                        // frame, not by layout margins.
                        clockView.setTranslationX(offsetX);
                        clockView.setTranslationY(offsetY);
                        break preview;
                    }
                    case "Quote":
                        break;
                    default:
                        break preview;
                }
                View previewImage = findCachedViewById(R.id.iv_preview);
                Intrinsics.checkNotNullExpressionValue(previewImage, "iv_preview");
                previewImage.setVisibility(View.VISIBLE);
                // Only the array's length is checked here. The image itself comes from
                // previewPath.
                JSONArray resourceArray = new JSONArray(this.resourceData);
                if (resourceArray.length() == 0) {
                    Toast.makeText(this, "Failed to load wallpaper preview", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.previewFile = new File(this.previewPath);
                RequestOptions previewOptions = new RequestOptions().placeholder(R.drawable.loading_placeholder);
                Intrinsics.checkNotNullExpressionValue(previewOptions, "RequestOptions()\n       …able.loading_placeholder)");
                RequestManager previewRequestManager = Glide.get(this).requestManagerRetriever.get(this);
                synchronized (previewRequestManager) {
                    previewRequestManager.setRequestOptions(previewOptions);
                }
                File file = this.previewFile;
                if (file == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewFile");
                    throw null;
                }
                // Builds a Drawable request by hand with the preview file as its model, and marks
                // the model as set so that into() loads it.
                RequestBuilder requestBuilder = new RequestBuilder(previewRequestManager.glide, previewRequestManager, Drawable.class, previewRequestManager.context);
                requestBuilder.model = file;
                requestBuilder.isModelSet = true;
                Intrinsics.checkNotNullExpressionValue(requestBuilder.into((ImageView) findCachedViewById(R.id.iv_preview)), "Glide.with(this)\n       …        .into(iv_preview)");
            }
            // The back icon and the system back key both go through finishWithResult.
            findCachedViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    CommonWallpaperPreviewActivity.this.finishWithResult();
                }
            });
            findCachedViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // With no ad service the button does nothing. Otherwise the wallpaper is
                    // applied only after the interstitial closes.
                    AdManager appService = MyApplication.getAppService();
                    if (appService != null) {
                        appService.showInterstitial(CommonWallpaperPreviewActivity.this, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {

                            @Override
                            public final void onAdClosed() {
                                try {
                                    CommonWallpaperPreviewActivity activity = CommonWallpaperPreviewActivity.this;
                                    String type = activity.wallpaperType;
                                    Intent intent;
                                    ComponentName component;
                                    // 4D and Live fill in intent and component here and share the
                                    // start-and-finish steps at the end. 4K, Quotes and Clock
                                    // return early from their own branches.
                                    if (type.equals("4D")) {
                                        JSONArray layers = new JSONArray(activity.resourceData);
                                        PreferenceStore store = AppState.getAppPreference();
                                        String layersJson = layers.toString();
                                        Intrinsics.checkNotNullExpressionValue(layersJson, "jsonArray.toString()");
                                        // The layer array is saved as JSON text under the
                                        // ParallaxLayers key.
                                        store.putJsonString(ConfigKey.ParallaxLayers.name(), layersJson);
                                        try {
                                            // Clearing resets the current wallpaper first. Any
                                            // failure is ignored so the chooser still opens.
                                            WallpaperManager.getInstance(activity.getApplicationContext()).clear();
                                        } catch (Exception ignored) {
                                        }
                                        AppState.isLoading = true;
                                        intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                        component = new ComponentName(activity, ParallaxWallpaperService.class);
                                    } else if (type.equals("4K") || type.equals("Quotes")) {
                                        File file = activity.previewFile;
                                        if (file == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("previewFile");
                                            throw null;
                                        }
                                        String fileName = file.getName();
                                        Intrinsics.checkNotNullExpressionValue(fileName, "previewFile.name");
                                        // 4K and Quotes stills are applied by the task from
                                        // Wallpaper4KPreviewActivity, given only the preview
                                        // file's name. This activity is not finished here.
                                        new Wallpaper4KPreviewActivity.SetWallpaperTask(activity, fileName).execute(new Boolean[0]);
                                        return;
                                    } else if (type.equals("Live")) {
                                        // Live records wallpaper type 2 and the first video path,
                                        // which is the same file the preview played.
                                        AppState.getAppPreference().putInt(ConfigKey.WallpaperType.name(), 2);
                                        String filePath = new JSONArray(activity.resourceData).getString(0);
                                        PreferenceStore store = AppState.getAppPreference();
                                        Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
                                        store.putString(ConfigKey.WallpaperPath.name(), filePath);
                                        try {
                                            WallpaperManager.getInstance(activity.getApplicationContext()).clear();
                                        } catch (Exception ignored) {
                                        }
                                        AppState.isLoading = true;
                                        intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                        component = new ComponentName(activity, VideoLiveWallpaperService.class);
                                    } else if (type.equals("Clock")) {
                                        // Clock saves type 3 and this wallpaper's id as a string.
                                        // Unlike 4D and Live, it neither sets AppState.isLoading nor
                                        // finishes this activity.
                                        AppState.getAppPreference().putInt(ConfigKey.WallpaperType.name(), 3);
                                        AppState.getAppPreference().putString(ConfigKey.ClockId.name(), String.valueOf(activity.wallpaperId));
                                        try {
                                            WallpaperManager.getInstance(activity).clear();
                                        } catch (Exception ignored) {
                                        }
                                        Intent clockIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                        clockIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                                new ComponentName(activity, ClockLiveWallpaperService.class));
                                        activity.startActivity(clockIntent);
                                        return;
                                    } else {
                                        // Other types, such as Quote, have no set action.
                                        return;
                                    }
                                    // Opens the system live-wallpaper preview for the chosen
                                    // service, then closes this screen without setting a result.
                                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } catch (Throwable throwable) {
                                    // Checked exceptions from JSON parsing are rethrown unchanged
                                    // from the callback.
                                    throw sneakyThrow(throwable);
                                }
                            }
                        });
                    }
                }
            });
            findCachedViewById(R.id.iv_favorite).setOnClickListener(this);
            findCachedViewById(R.id.iv_share_wallpaper).setOnClickListener(this);
        } catch (Throwable throwable) {
            // Any failure while building the preview, including JSON and file errors, is rethrown
            // as is, so a bad extra ends onCreate with that exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Caches each looked-up view by id in a lazily created map. Only non-null entries
     * short-circuit, so a missing view is looked up again on each call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only Live previews own a player. Pausing happens only while it is in the STARTED state,
        // and the state field is updated to match.
        if (Intrinsics.areEqual(this.wallpaperType, "Live")) {
            AlphaMovieView alphaMovieView = (AlphaMovieView) findCachedViewById(R.id.video_player);
            MediaPlayer mediaPlayer = alphaMovieView.mediaPlayer;
            if (mediaPlayer != null && alphaMovieView.state == AlphaMovieView.PlayerState.STARTED) {
                mediaPlayer.pause();
                alphaMovieView.state = AlphaMovieView.PlayerState.PAUSED;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Intrinsics.areEqual(this.wallpaperType, "Live")) {
            AlphaMovieView alphaMovieView = (AlphaMovieView) findCachedViewById(R.id.video_player);
            Intrinsics.checkNotNullExpressionValue(alphaMovieView, "video_player");
            // Playback restarts only when the view reports that it is not playing, for example
            // after onPause paused it.
            if (!alphaMovieView.isPlaying()) {
                ((AlphaMovieView) findCachedViewById(R.id.video_player)).start();
            }
        }
    }

    /**
     * Reports the caller's list position with RESULT_OK once the interstitial closes. A wallpaper
     * that is still a favorite reports -1, so only one unfavorited here names a position: opened
     * at position 3 and unfavorited, it returns 3. Without an ad service no result is set and the
     * activity stays open.
     */
    public final void finishWithResult() {
        if (this.favorite) {
            this.position = -1;
        }
        AdManager appService = MyApplication.getAppService();
        if (appService != null) {
            appService.showInterstitial(this, PrefKeys.INTER_COUNT, new AdManager.OnAdClosedListener() {

                @Override
                public final void onAdClosed() {
                    Intent intent = new Intent();
                    intent.putExtra("position", CommonWallpaperPreviewActivity.this.position);
                    CommonWallpaperPreviewActivity.this.setResult(RESULT_OK, intent);
                    CommonWallpaperPreviewActivity.this.finish();
                }
            });
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and never fails. T is inferred as
        // RuntimeException at call sites, so callers can write throw sneakyThrow(...) even though
        // the method never returns.
        throw (T) thrown;
    }
}
