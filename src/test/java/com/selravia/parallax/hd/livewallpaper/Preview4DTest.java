/*
 * Robolectric tests for the 4D preview screen, plus static helpers that PreviewLiveClockTest also
 * imports. group builds the WallpaperGroup a list would hand over. open puts that group in
 * AppState.selectedGroup, builds the screen, and waits until the button row shows, which the tests
 * take as the sign that the download is done. setWallpaper clicks the button and checks the
 * live-wallpaper chooser intent. One local server, started once per class, serves the files. The
 * main test then checks the extracted files, the drawn layers and the layer list stored in
 * preferences.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static com.selravia.parallax.hd.livewallpaper.views.WallpaperViewsTest.tilt;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.view.View;
import app.config.ConfigKey;
import app.model.ImageItem;
import app.model.WallpaperGroup;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.services.ParallaxWallpaperService;
import com.selravia.parallax.hd.livewallpaper.views.ParallaxView;
import java.io.File;
import java.util.ArrayList;
import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The 4D preview: download and extract the archive, show its layers, set it as the parallax live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Preview4DTest {
    @BeforeClass
    public static void server() {
        // The server is started once for the whole class, so every test fetches from the same
        // uploads tree.
        startServer();
    }

    /** The group a list screen parses from the server's answer for this id: [0] the preview, [1] the file the screen fetches. */
    static WallpaperGroup group(int id, String type, String ext) {
        // The uploads root comes from the API URL with "Api/" swapped for "uploads/". For id 502
        // of type "4D" this gives .../uploads/preview/502.jpg for the preview and
        // .../uploads/4d/502.zip for the file.
        String uploads = System.getProperty("wallpaper.api.url").replace("Api/", "uploads/");
        String name = type.toLowerCase() + "_" + id;
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(new ImageItem(name + ".jpg", uploads + "preview/" + id + ".jpg", uploads + "image/" + id + ".jpg", true, "Preview"));
        // The file's name is the lower-cased type, then _id, then ext, for example "4d_502.zip".
        // The same type folder appears in its URL.
        images.add(new ImageItem(name + ext, uploads + "preview/" + id + ".jpg", uploads + type.toLowerCase() + "/" + id + ext, false, "Image"));
        return new WallpaperGroup(id, "Test " + id, type, images, false, false, type);
    }

    /** Grants storage, selects the group as a list's tap does and opens the preview screen. */
    static <T extends Activity> T open(Class<T> screen, WallpaperGroup group) {
        // Both storage permissions are granted up front, so the screen goes straight to
        // downloading instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The screen reads this static during setup. A null value takes the error path checked in
        // withNoSelectedGroupSaysSoAndCloses.
        AppState.selectedGroup = group;
        T activity = Robolectric.buildActivity(screen).setup().get();
        // await polls until the button row becomes visible. A test that skips this wait would race
        // the download.
        await(() -> activity.findViewById(R.id.ll_buttons).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Clicks "set wallpaper": the live-wallpaper chooser opens on the given service and the screen closes. */
    static void setWallpaper(Activity activity, Class<?> service) {
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser must name the given wallpaper service as its component. This is how each
        // preview picks its engine.
        assertEquals(new ComponentName(activity, service), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(activity.isFinishing());
    }

    /** Colours equal but for JPEG rounding. */
    static void assertSameColour(int expected, int actual) {
        // The loop compares the four bytes one at a time: shifts 0, 8, 16 and 24 give blue, green,
        // red and alpha. Each byte may differ by up to 6. For example, 0xFF804020 and 0xFF82401D
        // pass, because 0x80 vs 0x82 and 0x20 vs 0x1D are within 6.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 255, (actual >> shift) & 255, 6);
        }
    }

    @Test
    public void downloadsShowsLayersAndSetsParallaxWallpaper() throws Exception {
        // Id 502 downloads 4d/502.zip and extracts it into the 4D directory under "502/".
        Wallpaper4DPreviewActivity preview = open(Wallpaper4DPreviewActivity.class, group(502, "4D", ".zip"));
        String folder = AppState.getM4DWallpaperDirectory() + 502 + "/";
        // The archive must yield four layer images and the JSON data file.
        for (String file : new String[]{"Layer_0.jpg", "Layer_1.png", "Layer_2.png", "Layer_3.png", "wallpaperData.json"}) {
            assertTrue(file, new File(folder + file).isFile());
        }
        // Once the phone moves, the view draws the layers: the background layer's colour at the top.
        ParallaxView view = preview.findViewById(R.id.view_preview);
        SensorManager sensors = (SensorManager) preview.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(tilt(1, 1));
        shadowOf(sensors).sendSensorEventToListeners(tilt(2, 1));
        // idle lets the redraw posted after the sensor events run before the view is captured.
        idle(50);
        // The view is drawn into an off-screen bitmap of its own size so single pixels can be
        // sampled.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        Bitmap layer0 = BitmapFactory.decodeFile(folder + "Layer_0.jpg");
        // The top centre of the screen, at 40 px down, should show the background layer's colour,
        // compared against Layer_0's pixel at (10, 10).
        assertSameColour(layer0.getPixel(10, 10), shown.getPixel(view.getWidth() / 2, 40));

        setWallpaper(preview, ParallaxWallpaperService.class);
        // The stored value is a JSON array of layer paths. It defaults to "[]", so a missing key
        // would fail the length check.
        JSONArray layers = new JSONArray(AppState.getAppPreference().getString(ConfigKey.ParallaxLayers.name(), "[]"));
        // Only the four Layer_ images are stored, not wallpaperData.json. Index 3 is the last
        // layer's full path.
        assertEquals(4, layers.length());
        assertEquals(folder + "Layer_3.png", layers.getString(3));
    }

    @Test
    public void withNoSelectedGroupSaysSoAndCloses() {
        AppState.selectedGroup = null;
        ActivityController<Wallpaper4DPreviewActivity> screen = Robolectric.buildActivity(Wallpaper4DPreviewActivity.class).setup();
        // With no selected group, the screen shows this toast during setup and finishes itself.
        assertEquals("Error while loading 4D wallpaper, Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
        // The rest of the lifecycle is driven so the finished screen is torn down.
        screen.pause().stop().destroy();
    }
}
