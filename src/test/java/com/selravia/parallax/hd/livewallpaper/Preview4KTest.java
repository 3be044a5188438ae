/*
 * Robolectric tests for the 4K preview, opened the way the slider opens it: a one-image group in
 * AppState.selectedGroup and "type" set to "4K" in the intent. Before each test the local server
 * is started and the app service is set to null. Once the download is done, the screen offers
 * favourite, share and set, and each is checked through the shadow of the activity or of
 * WallpaperManager. Other tests cover a denied permission request, a download of a missing file, a
 * file already saved under the expected name, and a file that is not an image.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static com.selravia.parallax.hd.livewallpaper.views.WallpaperViewsTest.save;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import apiserver.WallpaperApiServer;
import app.ads.FavoriteDatabase;
import app.model.ImageItem;
import app.model.WallpaperGroup;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.utils.MyApplication;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The 4K preview, opened as the slider opens it: the tapped group in AppState, its list's type in "type". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Preview4KTest {
    /**
     * These are the two permissions the screen needs. Tests that grant them skip the permission
     * request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        startServer();
        MyApplication.setAppService(null);
    }

    private Wallpaper4KPreviewActivity open(int id, String file) {
        String uploads = System.getProperty(WallpaperApiServer.URL_PROPERTY).replace("Api/", "uploads/");
        ArrayList<ImageItem> images = new ArrayList<>();
        // Only one image is built, so the local name is always "4k_" plus the id plus ".jpg". The
        // remote path is whatever file is passed in, so "image/999.jpg" can point at a file the
        // server lacks.
        images.add(new ImageItem("4k_" + id + ".jpg", uploads + "preview/" + id + ".jpg", uploads + file, false, "Preview"));
        AppState.selectedGroup = new WallpaperGroup(id, "Aurora", "hd", images, false, false, "4K");
        Intent intent = new Intent(app, Wallpaper4KPreviewActivity.class).putExtra("type", "4K");
        // The intent carries "type" as the slider sets it, and setup runs the whole start-up,
        // including any permission request.
        return Robolectric.buildActivity(Wallpaper4KPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void downloadsShowsFavouritesSharesAndSets() {
        shadowOf(app).grantPermissions(STORAGE);
        Wallpaper4KPreviewActivity preview = open(101, "image/101.jpg");
        await(() -> preview.findViewById(R.id.ll_buttons).getVisibility() == View.VISIBLE);
        // The download is saved under the 4K directory by the image's name, and later checks use
        // this path.
        String path = AppState.get4KWallpaperDirectory() + "4k_101.jpg";
        assertTrue(new File(path).isFile());
        // After a finished download, the progress overlay is hidden, the bar stands at 100, and
        // the size text holds a " KB / " pair.
        assertEquals(View.GONE, preview.findViewById(R.id.rl_progress).getVisibility());
        assertEquals(100, ((ProgressBar) preview.findViewById(R.id.progressbar)).getProgress());
        assertTrue(((TextView) preview.findViewById(R.id.tv_download_size)).getText().toString().contains(" KB / "));
        assertEquals("Wallpaper downloaded successfully", ((TextView) preview.findViewById(R.id.tv_message)).getText().toString());

        FavoriteDatabase db = new FavoriteDatabase(app);
        // The favourite button toggles: the first click adds id 101 and the second removes it.
        // Both are read back through a separate FavoriteDatabase instance.
        preview.findViewById(R.id.iv_favorite).performClick();
        assertTrue(db.isFavorite(101));
        preview.findViewById(R.id.iv_favorite).performClick();
        assertFalse(db.isFavorite(101));

        preview.findViewById(R.id.iv_share_wallpaper).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI under the app's provider authority, not as a file
        // path. Its path ends with the 4K folder and the file name.
        assertEquals("content", uri.getScheme());
        assertEquals("com.selravia.parallax.hd.livewallpaper.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/wallpapers/4K/4k_101.jpg"));

        preview.findViewById(R.id.btn_set_wallpaper).performClick();
        // Setting the wallpaper finishes asynchronously, so the test waits for the screen to close
        // before reading the wallpaper.
        await(preview::isFinishing);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper set is as wide as the display, and its centre pixel matches the file's
        // pixel at (360, 640).
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals(BitmapFactory.decodeFile(path).getPixel(360, 640), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        // The path and the type value 1 are stored in the app preference once the wallpaper is
        // set.
        assertEquals(path, AppState.getAppPreference().getString("WallpaperPath", ""));
        assertEquals(1, AppState.getAppPreference().getInt("WallpaperType", 0));
    }

    @Test
    public void deniedPermissionClosesAndFailedDownloadSaysSo() {
        // No permissions are granted here, so setup issues a request, which is answered below with
        // a denial for both permissions.
        Wallpaper4KPreviewActivity denied = open(102, "image/102.jpg");
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // idle lets the toast and the finish that follow the denial run. The message text is
        // matched exactly as the app writes it.
        idle(50);
        assertEquals("You should grand permissions to download wallpaper", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        shadowOf(app).grantPermissions(STORAGE);
        // Permissions are granted, but the remote file is missing, so the download fails.
        Wallpaper4KPreviewActivity failed = open(103, "image/999.jpg");
        TextView message = failed.findViewById(R.id.tv_message);
        await(() -> message.getText().toString().startsWith("Error while downloading"));
        // After the failure the buttons stay hidden and no partial 4k_103.jpg is left behind.
        assertEquals(View.GONE, failed.findViewById(R.id.ll_buttons).getVisibility());
        assertFalse(new File(AppState.get4KWallpaperDirectory() + "4k_103.jpg").exists());
    }

    @Test
    public void setsAnImageOfTheScreensSizeAndSaysWhenTheImageCannotBeRead() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap blue = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // The image is saved under the name the screen will use for id 104, before the screen
        // opens, and the set click is then made without waiting for a download.
        save(blue, AppState.get4KWallpaperDirectory() + "4k_104.jpg");
        Wallpaper4KPreviewActivity sized = open(104, "image/104.jpg");
        sized.findViewById(R.id.btn_set_wallpaper).performClick();
        await(sized::isFinishing);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // A bitmap already at the display size comes through usable: not recycled and still blue
        // at its centre.
        assertFalse(wallpaper.isRecycled());
        assertEquals(Color.BLUE, wallpaper.getPixel(width / 2, height / 2));

        // The file exists but holds text, so decoding it fails when the wallpaper is set.
        Files.write(new File(AppState.get4KWallpaperDirectory() + "4k_105.jpg").toPath(), "not an image".getBytes());
        Wallpaper4KPreviewActivity unreadable = open(105, "image/105.jpg");
        unreadable.findViewById(R.id.btn_set_wallpaper).performClick();
        await(() -> "Error while setting wallpaper!".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast the screen stays open, unlike a successful set.
        assertFalse(unreadable.isFinishing());
    }
}
