/*
 * Robolectric tests for the Live and Clock preview screens, built with Preview4DTest's helpers:
 * group creates the server-backed group, open waits for the download, and setWallpaper checks the
 * chooser intent. The live test waits for the video player to reach STARTED and checks the stored
 * video path. The clock test checks the extracted files, where the clock view sits and how big it
 * is, and the stored clock id.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static com.selravia.parallax.hd.livewallpaper.Preview4DTest.*;
import static org.junit.Assert.*;

import android.widget.FrameLayout;
import app.clock.widget.ClockView;
import app.config.ConfigKey;
import app.state.AppState;
import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;
import com.selravia.parallax.hd.livewallpaper.services.ClockLiveWallpaperService;
import com.selravia.parallax.hd.livewallpaper.services.VideoLiveWallpaperService;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Live and Clock previews download, show and set their wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewLiveClockTest {
    @BeforeClass
    public static void server() {
        // Both tests share one server, started once per class.
        startServer();
    }

    @Test
    public void liveDownloadsPlaysAndSetsVideoWallpaper() {
        // Every data source gets a 2000 ms duration with no preparation delay, so the shadow
        // player can prepare and start the downloaded video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Id 403 of type "Live" downloads live/403.mp4 and saves it as live_403.mp4 in the live
        // directory.
        WallpaperLivePreviewActivity preview = open(WallpaperLivePreviewActivity.class, group(403, "Live", ".mp4"));
        String video = AppState.getLiveWallpaperDirectory() + "live_403.mp4";
        // A non-empty file shows that the bytes were written, not just that the file was created.
        assertTrue(new File(video).length() > 0);
        AlphaMovieView player = preview.findViewById(R.id.video_player);
        // The screen's own player must reach STARTED. This is polled because playback starts after
        // preparation.
        await(() -> player.state == AlphaMovieView.PlayerState.STARTED);

        setWallpaper(preview, VideoLiveWallpaperService.class);
        // Setting a live wallpaper stores the video's path for the video engine to read.
        assertEquals(video, AppState.getAppPreference().getString(ConfigKey.WallpaperPath.name(), ""));
    }

    @Test
    public void clockDownloadsExtractsShowsAndSetsClockWallpaper() {
        // Id 302 of type "Clock" downloads clock/302.zip and extracts it into the clock directory
        // under "302/".
        WallpaperClockPreviewActivity preview = open(WallpaperClockPreviewActivity.class, group(302, "Clock", ".zip"));
        String folder = AppState.getClockWallpaperDirectory() + "302/";
        for (String file : new String[]{"clockData.json", "background.jpg", "frame.png", "hour.png", "minute.png", "second.png"}) {
            assertTrue(file, new File(folder + file).isFile());
        }
        // The clock sits at clockData's (210, 340) of the 720-wide background, scaled to the screen, with its images.
        FrameLayout container = preview.findViewById(R.id.fl_container);
        // The clock view is the last child added to the container.
        ClockView clock = (ClockView) container.getChildAt(container.getChildCount() - 1);
        int screenWidth = preview.getResources().getDisplayMetrics().widthPixels;
        // The x offset scales by screen width over 720 using integer arithmetic. A 1080-wide
        // screen gives 1080 * 210 / 720 = 315.
        assertEquals(screenWidth * 210 / 720, clock.getTranslationX(), 0);
        // The width scales the same way: 300 * 1080 / 720 = 450 on a 1080-wide screen.
        assertEquals(300 * screenWidth / 720, clock.getLayoutParams().width);
        assertNotNull(clock.secondHandBitmap);

        setWallpaper(preview, ClockLiveWallpaperService.class);
        // The clock engine is given the folder's id, "302", not a path.
        assertEquals("302", AppState.getAppPreference().getString(ConfigKey.ClockId.name(), ""));
    }
}
