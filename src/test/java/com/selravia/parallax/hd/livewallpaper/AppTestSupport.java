package com.selravia.parallax.hd.livewallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import apiserver.WallpaperApiServer;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the stand-in API server, waiting on the main looper, the system's connectivity broadcast, screenshots. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the stand-in API server (once) and points the app's base-URL setting at it. */
    public static void startServer() {
        try {
            WallpaperApiServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, advancing its clock, for about the given time. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 25) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Runs the main looper until the condition holds (background downloads and HTTP calls post there), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(25);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Sends the sticky connectivity broadcast that a device sends on its own; the list screens start fetching on it. */
    public static void connect(Context context) {
        context.sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle(50);
    }

    /** Saves what the activity shows as target/NAME.png. */
    public static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
