/*
 * Shows a full-screen preview of the live wallpaper held in AppState.selectedGroup, whose image at
 * index 1 is the video and whose image at index 0 is the still preview picture. onCreate reads
 * that group, downloads the preview picture into the hidden .preview folder when it is not on disk
 * yet, syncs the favourite icon with FavoriteDatabase and requests storage permissions, while
 * showPreview plays the video from the live wallpaper directory. onPause, onResume and onDestroy
 * keep the download tracked by downloadId and the AlphaMovieView player in step with the activity
 * lifecycle. Clicks set the video as the live wallpaper, toggle the favourite row or share the
 * preview picture.
 */
package com.selravia.parallax.hd.livewallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fondesa.kpermissions.request.PermissionRequest;
import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;
import com.selravia.parallax.hd.livewallpaper.services.VideoLiveWallpaperService;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;

import app.wallpaper.ui.BaseWallpaperActivity;
import app.wallpaper.ui.LiveCloseListener;
import app.wallpaper.ui.LivePreviewCancelListener;
import app.wallpaper.ui.LivePreviewDownloadListener;
import app.wallpaper.ui.LivePreviewPauseListener;
import app.wallpaper.ui.LivePreviewStartOrResumeListener;
import app.ads.AdManager;
import app.ads.CommonUtils;
import app.ads.FavoriteDatabase;
import app.config.ConfigKey;
import app.model.ImageItem;
import app.model.PrefKeys;
import app.model.WallpaperGroup;
import app.state.AppState;
import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONArray;

import unnamed.LivePreviewActivityHost;
import unnamed.LivePreviewPermissionAction;

public final class WallpaperLivePreviewActivity extends BaseWallpaperActivity implements View.OnClickListener {

    /**
     * Mirrors whether the selected group has a row in FavoriteDatabase; it is set in onCreate and
     * flipped in onClick only after the database call reports success.
     */
    public boolean isFavorite;
    /**
     * Id of the preview download, or -1 when onCreate found the picture already on disk and
     * started no download.
     */
    public int downloadId = -1;
    public FavoriteDatabase dbHelper;
    /**
     * Name of the video file, resolved against AppState.getLiveWallpaperDirectory() wherever it is
     * used.
     */
    public String fileName = "";
    public String wallpaperUrl = "";
    /**
     * Full path of the preview picture inside the .preview folder; the share action passes this
     * file to FileProvider.
     */
    public String previewPath = "";
    /**
     * Filled lazily by findCachedView, keyed by view id.
     */
    public HashMap viewCache;

    @Override
    public void onBackPressed() {
        // Back goes through the interstitial with LiveCloseListener instead of
        // super.onBackPressed(), so while no ad manager is set a back press changes nothing.
        AdManager adManager = MyApplication.appService;
        if (adManager != null) {
            adManager.showInterstitial(this, PrefKeys.INTER_COUNT, new LiveCloseListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == findCachedView(R.id.btn_set_wallpaper)) {
            // The value 2 is stored under WallpaperType, and the video path under WallpaperPath,
            // before the system picker opens.
            AppState.getAppPreference().putInt(ConfigKey.WallpaperType.name(), 2);

            String wallpaperPath = AppState.getLiveWallpaperDirectory() + this.fileName;
            AppState.getAppPreference().putString(ConfigKey.WallpaperPath.name(), wallpaperPath);

            try {
                WallpaperManager wallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());
                // Clearing the current wallpaper may fail, and such a failure is ignored so the
                // picker still opens.
                wallpaperManager.clear();
            } catch (Exception ignored) {
            }

            AppState.isLoading = true;
            // Opens the system live wallpaper picker with VideoLiveWallpaperService preselected,
            // then finishes this activity.
            Intent intent = new Intent(
                    WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this,
                            VideoLiveWallpaperService.class));
            startActivity(intent);
            finish();
            return;
        }

        if (v == findCachedView(R.id.iv_favorite)) {
            if (this.isFavorite) {
                FavoriteDatabase favoriteDatabase = this.dbHelper;
                WallpaperGroup wallpaperGroup = AppState.selectedGroup;
                // The icon only turns white, meaning not a favourite, when the row was actually
                // removed.
                if (favoriteDatabase.removeFavorite(wallpaperGroup.getId())) {
                    this.isFavorite = false;
                    ((ImageView) findCachedView(R.id.iv_favorite)).setColorFilter(Color.WHITE);
                }
            } else if (!this.isFavorite) {
                ContentValues contentValues = new ContentValues();
                WallpaperGroup wallpaperGroup = AppState.selectedGroup;
                // The row keeps the group id, the type "Live", and the video path both as
                // preview_file and as the single entry of a JSON array in resource_data.
                contentValues.put("wallpaper_id", wallpaperGroup.getId());
                contentValues.put("wallpaper_type", "Live");
                contentValues.put("preview_file", AppState.getLiveWallpaperDirectory() + this.fileName);
                JSONArray wallpaperJSONArray = new JSONArray();
                wallpaperJSONArray.put(AppState.getLiveWallpaperDirectory() + this.fileName);
                contentValues.put("resource_data", wallpaperJSONArray.toString());
                FavoriteDatabase favoriteDatabase = this.dbHelper;
                if (favoriteDatabase.insertFavorite(contentValues)) {
                    this.isFavorite = true;
                    ImageView imageView = (ImageView) findCachedView(R.id.iv_favorite);
                    // A null filter shows the icon in its own colours, which marks a favourite;
                    // white marks a non-favourite.
                    imageView.setColorFilter(null);
                }
            }
        } else if (v == findCachedView(R.id.iv_share_wallpaper)) {
            try {
                // The shared text carries a store link built from this app's package name.
                String shareMessage = "200+ Beautiful 4K Live Wallpapers for Home & Lock Screen, Click here to download \nhttps://play.google.com/store/apps/details?id="
                        + getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The authority must match the provider declared in the manifest. getUriForFile
                // throws for paths outside that provider's configured roots, and that case is
                // reported below.
                Uri uri = FileProvider.getUriForFile(this, "com.selravia.parallax.hd.livewallpaper.provider", new File(this.previewPath));
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "Share with"));
            } catch (Exception e) {
                Toast.makeText(this, "Error while sharing wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int sdkInt = Build.VERSION.SDK_INT;

        // Before API 30 the fullscreen window flag hides the status bar.
        if (sdkInt < Build.VERSION_CODES.R) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only on API 19 and 20 is the translucent status flag set here; on 21 and up the block
        // below clears it again.
        if (Build.VERSION_CODES.KITKAT <= sdkInt && Build.VERSION_CODES.KITKAT_WATCH >= sdkInt) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            // The content is laid out behind the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // On API 21 and up the translucent-status flag is cleared, because a status bar colour is
        // not drawn while it is set. A transparent colour makes the bar fully see-through.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        this.dbHelper = new FavoriteDatabase(this);
        AppState.isLoading = false;
        setContentView(R.layout.activity_wallpaper_live_preview);
        // Without a selected group nothing can be shown, so the activity reports the error and
        // closes before reading any images.
        if (AppState.selectedGroup == null) {
            Toast.makeText(this, "Error while loading wallpaper, Please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        WallpaperGroup wallpaperGroup = AppState.selectedGroup;
        ArrayList<ImageItem> images = wallpaperGroup.getMImages();

        // The group must hold at least two images, or get(1) throws.
        ImageItem videoImage = images.get(1);

        fileName = videoImage.getMFileName();

        wallpaperUrl = AppState.selectedGroup.getMImages().get(1).getWallpaperUrl();

        String previewDir = AppState.getLiveWallpaperDirectory() + ".preview/";
        File dir = new File(previewDir);
        // The .preview folder is created before its file is checked and before the download writes
        // into it; the boolean result is not checked.
        dir.mkdirs();

        String previewDirectory = AppState.getLiveWallpaperDirectory() + ".preview/";
        previewPath = previewDirectory + AppState.selectedGroup.getMImages().get(0).getMFileName();

        File file = new File(previewPath);
        // The preview picture is only downloaded when it is missing, so a later visit reuses the
        // cached file.
        if (!file.exists()) {
            String previewUrl = AppState.selectedGroup.getMImages().get(0).getPreviewUrl();

            String filename = AppState.selectedGroup.getMImages().get(0).getMFileName();

            CommonUtils.initialize(this);
            PRDownloaderConfig.Builder configBuilder = new PRDownloaderConfig.Builder();
            configBuilder.databaseEnabled = true;
            // PRDownloader is initialised with its database enabled, which lets a paused download
            // resume from where it stopped.
            CommonUtils.initializeWithConfig(this, configBuilder.build());
            String downloadDirectory = AppState.getLiveWallpaperDirectory() + ".preview/";

            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(previewUrl, downloadDirectory, filename);
            DownloadRequest downloadRequest = new DownloadRequest(requestBuilder);

            downloadRequest.onStartOrResumeListener = LivePreviewStartOrResumeListener.INSTANCE;
            downloadRequest.onPauseListener = LivePreviewPauseListener.INSTANCE;
            downloadRequest.onCancelListener = LivePreviewCancelListener.INSTANCE;
            // The returned id is kept so that onPause, onResume and onDestroy can pause, restart
            // or cancel this download.
            this.downloadId = downloadRequest.start(new LivePreviewDownloadListener());
        }

        FavoriteDatabase favoriteDatabase = this.dbHelper;
        // Starts the favourite icon in the state stored in the database for this group id.
        if (favoriteDatabase.isFavorite(AppState.selectedGroup.getId())) {
            this.isFavorite = true;
            ImageView favoriteIcon = (ImageView) findCachedView(R.id.iv_favorite);
            favoriteIcon.setColorFilter(null);
        } else {
            ImageView favoriteIcon = (ImageView) this.findCachedView(R.id.iv_favorite);
            favoriteIcon.setColorFilter(Color.WHITE);
        }

        PermissionRequest permissionRequest = CommonUtils.createPermissionRequest(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build();

        // Both listeners are attached before send() so the accepted and denied results reach the
        // matching LivePreviewPermissionAction.
        CommonUtils.withListeners(permissionRequest,
                (f.e.a.b.c callbacks) -> {
                    callbacks.onAccepted(new LivePreviewPermissionAction(0, new LivePreviewActivityHost(this)));
                    callbacks.onDenied(new LivePreviewPermissionAction(1, new LivePreviewActivityHost(this)));
                    return Unit.INSTANCE;
                }

        );

        permissionRequest.send();
        findCachedView(R.id.btn_set_wallpaper).setOnClickListener(this);
        findCachedView(R.id.iv_favorite).setOnClickListener(this);
        findCachedView(R.id.iv_share_wallpaper).setOnClickListener(this);
        // The back icon shows the same interstitial as the back button.
        findCachedView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WallpaperLivePreviewActivity activity = WallpaperLivePreviewActivity.this;
                AdManager adManager = MyApplication.getAppService();
                if (adManager != null) {
                    adManager.showInterstitial(activity, PrefKeys.INTER_COUNT, new LiveCloseListener(activity));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running download, or one that onPause paused, is cancelled.
        if (CommonUtils.getDownloadStatus(this.downloadId) == Status.RUNNING || CommonUtils.getDownloadStatus(this.downloadId) == Status.PAUSED) {
            CommonUtils.cancelDownload(this.downloadId);
        }

        // Clears the shared selection, so a new preview needs the group to be set again.
        AppState.selectedGroup = null;
        AlphaMovieView videoView = (AlphaMovieView) findCachedView(R.id.video_player);

        if (videoView.isPlaying()) {
            AlphaMovieView playerView = (AlphaMovieView) findCachedView(R.id.video_player);
            MediaPlayer mediaPlayer = playerView.mediaPlayer;
            if (mediaPlayer != null) {
                AlphaMovieView.PlayerState state = playerView.state;
                // stop() is only called from the STARTED or PAUSED state, and the state is updated
                // so later checks see STOPPED.
                if (state == AlphaMovieView.PlayerState.STARTED || state == AlphaMovieView.PlayerState.PAUSED) {
                    mediaPlayer.stop();
                    playerView.state = AlphaMovieView.PlayerState.STOPPED;
                }
            }
        }

        AlphaMovieView releasedView = (AlphaMovieView) findCachedView(R.id.video_player);
        MediaPlayer releasedPlayer = releasedView.mediaPlayer;
        // Release comes after any stop and runs whenever a player exists, whatever its state; the
        // RELEASE mark records that it can no longer be used.
        if (releasedPlayer != null) {
            releasedPlayer.release();
            releasedView.state = AlphaMovieView.PlayerState.RELEASE;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a running download is paused; onResume restarts it when its status is PAUSED.
        if (CommonUtils.getDownloadStatus(this.downloadId) == Status.RUNNING) {
            CommonUtils.pauseDownload(this.downloadId);
        }

        AlphaMovieView videoView = (AlphaMovieView) findCachedView(R.id.video_player);
        MediaPlayer mediaPlayer = videoView.mediaPlayer;
        // Playback is paused only from STARTED, and recording PAUSED lets onDestroy still stop the
        // player.
        if (mediaPlayer != null && videoView.state == AlphaMovieView.PlayerState.STARTED) {
            mediaPlayer.pause();
            videoView.state = AlphaMovieView.PlayerState.PAUSED;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.getDownloadStatus(this.downloadId) == Status.PAUSED) {
            CommonUtils.startDownload(this.downloadId);
        }

        AlphaMovieView videoView = (AlphaMovieView) findCachedView(R.id.video_player);

        // Playback is restarted on every resume while the player is not playing.
        if (!videoView.isPlaying()) {
            ((AlphaMovieView) findCachedView(R.id.video_player)).start();
        }
    }

    /**
     * Looks up a view once and returns the cached instance afterwards; an id with no view stores
     * null and is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final String formatFileSize(long size) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is clamped to Long.MAX_VALUE
        // to keep absBytes non-negative.
        long absBytes = size == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(size);
        if (absBytes < 1024) {
            // Below 1024 the signed raw count is returned, so -500 gives "-500 B".
            return size + " B";
        } else {
            // The iterator starts at 'K'; each loop step divides value by 1024 with a right shift
            // and moves to the next unit letter.
            CharacterIterator units = new StringCharacterIterator("KMGTPE");
            long value = absBytes;

            for (int shiftFactor = 40; shiftFactor >= 0; shiftFactor -= 10) {
                if (absBytes <= 1152865209611504844L >> shiftFactor) {
                    break;
                }

                value >>= 10;
                units.next();
            }

            // The sign of the input is put back after the unit search, which worked on the
            // absolute value.
            value *= Long.signum(size);
            // The final division by 1024.0 turns the count into the shown unit with one decimal,
            // and String.format uses the default locale for the separator.
            Object[] args = new Object[]{(double) value / 1024.0, units.current()};
            return String.format("%.1f %cB", Arrays.copyOf(args, 2));
        }
    }

    public final void showPreview() {
        try {
            // Hides the progress view and shows the buttons before the video is loaded.
            this.findCachedView(R.id.rl_progress).setVisibility(View.GONE);

            this.findCachedView(R.id.ll_buttons).setVisibility(View.VISIBLE);
            String wallpaperPath = AppState.getLiveWallpaperDirectory() + this.fileName;

            File file = new File(wallpaperPath);
            // Opens the video from the live wallpaper directory; a missing file ends in the catch
            // below.
            FileInputStream videoStream = new FileInputStream(file);

            ((AlphaMovieView) this.findCachedView(R.id.video_player)).setVideoFromFile(videoStream.getFD());
            // The player has taken the file by then, so the stream is closed.
            videoStream.close();

            ((AlphaMovieView) this.findCachedView(R.id.video_player)).start();
        } catch (Throwable throwable) {
            // sneakyThrow throws by itself, and the throw keyword only lets the compiler see that
            // this branch ends, so checked exceptions reach the caller undeclared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets or clears the given bits in the window's layout flags and applies them, e.g. passing
     * FLAG_TRANSLUCENT_STATUS with false removes only that bit.
     */
    public final void setWindowFlag(int flag, boolean value) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        if (value) {
            params.flags = params.flags | flag;
        } else {
            params.flags = params.flags & ~flag;
        }

        window.setAttributes(params);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception object is thrown unchanged.
        throw (T) thrown;
    }
}
