/*
 * Robolectric tests that drive the parallax, video and clock wallpaper engines directly, the way
 * the previews leave things: files on disk and keys in the app preference. A dynamic-proxy
 * SurfaceHolder hands every lockCanvas call a canvas over one 200x400 bitmap and counts
 * unlockCanvasAndPost calls in posts. The tests then sample pixels of that bitmap, or the shadow
 * media player's state, after surface, visibility and sensor or clock events.
 */
package com.selravia.parallax.hd.livewallpaper;

import static org.junit.Assert.*;
import static com.selravia.parallax.hd.livewallpaper.views.WallpaperViewsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import app.config.ConfigKey;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.services.ClockLiveWallpaperService;
import com.selravia.parallax.hd.livewallpaper.services.ParallaxWallpaperService;
import com.selravia.parallax.hd.livewallpaper.services.VideoLiveWallpaperService;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The three live-wallpaper engines draw what the previews stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServicesTest {
    /** The wallpaper surface: every lockCanvas draws into {@link #screen}; posts are counted. */
    final Bitmap screen = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
    /**
     * Counts unlockCanvasAndPost calls, so each drawn frame adds one. Each test has its own
     * instance, so the count starts at 0.
     */
    int posts;
    /**
     * Each lockCanvas call wraps the same bitmap, so every frame overwrites the last. All other
     * SurfaceHolder methods do nothing and return null.
     */
    final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
            new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                if (method.getName().equals("lockCanvas")) {
                    return new Canvas(screen);
                }
                posts += method.getName().equals("unlockCanvasAndPost") ? 1 : 0;
                return null;
            });

    @Test
    public void parallaxDrawsStoredLayersAndFollowsTheAccelerometer() throws Exception {
        // As the 4D preview stores them: a red background layer and a layer green in its bottom quarter.
        String folder = AppState.getM4DWallpaperDirectory() + "505/";
        // save returns the written path, so the stored JSON array lists the two layer paths in
        // drawing order.
        String layers = "[\"" + save(image(90, 160, Color.RED, 0, 0, 90, 160), folder + "Layer_0.jpg") + "\",\""
                + save(image(90, 160, Color.GREEN, 0, 120, 90, 160), folder + "Layer_1.png") + "\"]";
        AppState.getAppPreference().putSetting(ConfigKey.ParallaxLayers.name(), layers);
        ParallaxWallpaperService.ParallaxEngine engine = (ParallaxWallpaperService.ParallaxEngine) Robolectric.setupService(ParallaxWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        // Scaling the 160-high layers to 600 is a factor of 3.75. The green starts at 120 * 3.75 =
        // 450, and centring subtracts (600 - 400) / 2 = 100, so it begins at 350.
        engine.onSurfaceChanged(holder, 0, 200, 400);
        // Scaled to 600 high (surface + 200) and centred: layer 1's green quarter starts 350 px down.
        assertEquals(Color.RED, screen.getPixel(100, 100));
        // The pixels at 348 and 351 sit on either side of the 350 boundary.
        assertEquals(Color.RED, screen.getPixel(100, 348));
        assertEquals(Color.GREEN, screen.getPixel(100, 351));
        // The engine is made visible before the tilt events, which then move the layers and post
        // redraws.
        engine.onVisibilityChanged(true);
        shadowOf(engine.sensorManager).sendSensorEventToListeners(tilt(1, 8));
        shadowOf(engine.sensorManager).sendSensorEventToListeners(tilt(2, 8));
        // Tilted: layer 1 moved 3 px down, and the redraw was posted.
        assertEquals(Color.RED, screen.getPixel(100, 351));
        assertEquals(Color.GREEN, screen.getPixel(100, 355));
        assertEquals(4, posts);
        engine.onVisibilityChanged(false);
        shadowOf(engine.sensorManager).sendSensorEventToListeners(tilt(3, 8));
        // Once the engine is hidden, a further sensor event posts no frame, so the count stays at
        // 4.
        assertEquals(4, posts);
    }

    @Test
    public void videoPlaysStoredFileLoopedWhileVisible() {
        String path = AppState.getLiveWallpaperDirectory() + "live_401.mp4";
        // The path is registered with the shadow player as a 2000 ms source, so setting it as the
        // data source succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AppState.getAppPreference().putString(ConfigKey.WallpaperPath.name(), path);
        VideoLiveWallpaperService.VideoEngine engine = (VideoLiveWallpaperService.VideoEngine) Robolectric.setupService(VideoLiveWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(holder);
        MediaPlayer player = engine.mediaPlayer;
        // On surface creation the engine plays the path stored under WallpaperPath, with looping
        // on.
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        assertTrue(player.isLooping());
        engine.onVisibilityChanged(true);
        // Visibility drives playback: visible starts the player and hidden pauses it.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        engine.onSurfaceDestroyed(holder);
        // Destroying the surface releases the player and clears the field.
        assertNull(engine.mediaPlayer);
    }

    @Test
    public void clockDrawsStoredClockAndRedrawsEverySecondWhileVisible() throws Exception {
        // As the clock preview leaves it: folder ClockId under the clock directory, with clockData.json and its images.
        String folder = AppState.getClockWallpaperDirectory() + "304/";
        // The background is 100 px wide on a 200-wide surface, so everything scales by 2: the face
        // at (25, 50) size 50 becomes (50, 100) to (150, 200).
        save(image(100, 200, Color.BLUE, 0, 0, 100, 200), folder + "bg.jpg");
        save(image(50, 50, Color.WHITE, 0, 0, 50, 50), folder + "frame.png");
        save(image(50, 50, Color.BLACK, 0, 0, 0, 0), folder + "hand.png");
        try (FileOutputStream out = new FileOutputStream(folder + "clockData.json")) {
            out.write(("{\"x\":25,\"y\":50,\"width\":50,\"height\":50,\"background\":\"bg.jpg\",\"frame\":\"frame.png\","
                    + "\"hour\":\"hand.png\",\"minute\":\"hand.png\",\"second\":\"hand.png\"}").getBytes("UTF-8"));
        }
        // The engine finds its folder from ClockId under the clock directory.
        AppState.getAppPreference().putPreference(ConfigKey.ClockId.name(), "304");
        ClockLiveWallpaperService.ClockEngine engine = (ClockLiveWallpaperService.ClockEngine) Robolectric.setupService(ClockLiveWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, 200, 400);
        // The background fills the surface; the face is scaled 2x to (50, 100)..(150, 200).
        assertEquals(Color.BLUE, screen.getPixel(20, 20));
        // The sample points sit 2 px inside the face's corners, and the last one sits 2 px
        // outside, where only the background shows.
        assertEquals(Color.WHITE, screen.getPixel(52, 102));
        assertEquals(Color.WHITE, screen.getPixel(148, 198));
        assertEquals(Color.BLUE, screen.getPixel(152, 202));
        engine.onVisibilityChanged(true);
        int shown = posts;
        // Two seconds of main-looper time while visible gives two posted frames, one per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(shown + 2, posts);
        engine.onVisibilityChanged(false);
        // While hidden, three seconds pass with no new posts, so the ticking stops with
        // visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(shown + 2, posts);
    }
}
