package com.selravia.parallax.hd.livewallpaper.views;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import app.clock.widget.ClockView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The drawing rules of the two wallpaper views: clock hand angles and parallax layer scaling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperViewsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Transparent, with the given colour in the rectangle. */
    public static Bitmap image(int width, int height, int colour, int left, int top, int right, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(left, top, right, bottom);
        canvas.drawColor(colour);
        return bitmap;
    }

    @Test
    public void clockHandsTurnWithTheTimeAndTheHourHandWithTheMinutes() {
        ClockView clock = new ClockView(Robolectric.buildActivity(Activity.class).setup().get());
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        clock.onDraw(new Canvas(shown));
        assertEquals(0, shown.getPixel(50, 50));
        // Each hand points at 12 from the centre of its square image.
        clock.faceBitmap = image(100, 100, Color.TRANSPARENT, 0, 0, 1, 1);
        clock.hourHandBitmap = image(100, 100, Color.RED, 48, 10, 53, 50);
        clock.minuteHandBitmap = image(100, 100, Color.GREEN, 48, 10, 53, 50);
        clock.secondHandBitmap = image(100, 100, Color.BLUE, 48, 10, 53, 50);
        clock.hour = 3;
        clock.minute = 30;
        clock.second = 45;
        clock.onDraw(new Canvas(shown));
        // 3:30:45: hour at 105 degrees (90 + half of 30), minute at 180, second at 270; 35 px out from the centre.
        assertEquals(Color.RED, shown.getPixel(83, 59));
        assertNotEquals(Color.RED, shown.getPixel(85, 50));
        assertEquals(Color.GREEN, shown.getPixel(50, 85));
        assertEquals(Color.BLUE, shown.getPixel(15, 50));
    }

    /** An accelerometer reading of (x, x, 9) at the given second. */
    public static SensorEvent tilt(long second, float x) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, x, 9}).setTimestamp(second * 1_000_000_000L).build();
    }

    /** Saves the image as a PNG at the path (whatever its extension) and returns the path. */
    public static String save(Bitmap bitmap, String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    @Test
    public void parallaxScalesEveryLayerToLayerZerosShapeAtTheViewHeightPlus200() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ParallaxView view = new ParallaxView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 400));
        idle(100);
        // Layer 0 red, 100x200; layer 1 square, blue in its bottom-right quarter: both become 300x600.
        view.setLayers("[\"" + save(image(100, 200, Color.RED, 0, 0, 100, 200), folder.getRoot() + "/0.png") + "\",\""
                + save(image(50, 50, Color.BLUE, 25, 25, 50, 50), folder.getRoot() + "/1.png") + "\"]");
        idle(100);
        view.onSensorChanged(tilt(1, 1));
        view.onSensorChanged(tilt(2, 1));
        Bitmap shown = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Centred (layer 0 25 px higher): red everywhere, blue from (150, 200) on.
        assertEquals(Color.RED, shown.getPixel(5, 5));
        assertEquals(Color.RED, shown.getPixel(295, 195));
        assertEquals(Color.RED, shown.getPixel(145, 395));
        assertEquals(Color.BLUE, shown.getPixel(155, 205));
        assertEquals(Color.BLUE, shown.getPixel(295, 395));
    }

    @Test
    public void parallaxFollowsAStrongTiltToTheLeftAndLeavesTheSensorWithItsScreen() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ParallaxView view = new ParallaxView(screen.get(), Robolectric.buildAttributeSet().build());
        screen.get().setContentView(view);
        // -9 is past the threshold of 8 and counts as -8: the layers move as for -8, not +8.
        view.onSensorChanged(tilt(1, -9));
        view.onSensorChanged(tilt(2, -9));
        assertTrue(view.getOffset()[0] < 0);
        assertTrue(view.getOffset()[1] < 0);

        SensorManager sensors = (SensorManager) screen.get().getSystemService(Activity.SENSOR_SERVICE);
        assertTrue(shadowOf(sensors).hasListener(view));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(view));
    }
}
