/*
 * Starts the app from the splash screen and checks where it leads. On a normal launch it waits
 * until the settings are stored in the app preferences and MainActivity is the next started
 * screen. It then builds that activity, connects it and saves a screenshot once the quotes list
 * shows rows. A launch carrying a notification's extras must instead open the extra's URL and
 * finish the splash.
 */
package com.selravia.parallax.hd.livewallpaper;

import static com.selravia.parallax.hd.livewallpaper.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.state.AppState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Launch: the app's start, as the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @BeforeClass
    public static void server() {
        startServer();
    }

    @Test
    public void splashReadsSettingsAndReachesMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls the raw preferences until the grid count reaches 6, since the settings are not
        // stored by the time setup returns.
        await(() -> AppState.getAppPreference().preferences.getInt("key_native_grid_count", 0) == 6);
        assertEquals("stand-in-ad-unit/native", AppState.getAppPreference().getString("key_id_app_native", ""));
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        connect(main);
        View quotes = main.findViewById(R.id.rv_quotes_list);
        await(() -> ((android.view.ViewGroup) quotes).getChildCount() > 0);
        idle(500);
        // The class's native graphics mode lets the screenshot render the laid-out screen as
        // pixels.
        screenshot(main, "main-screen");
    }

    @Test
    public void notificationTapOpensItsUrl() {
        // The message id and url extras are what the splash must treat as a notification tap.
        Intent tap = new Intent().putExtra("google.message_id", "1").putExtra("url", "https://example.org/news");
        // Only create() runs, so the URL must already be opened and the splash finishing by the
        // end of onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).create().get();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
        assertTrue(splash.isFinishing());
    }
}
