/*
 * Robolectric tests that drive the rating, exit and search screens through their buttons and feed
 * push messages to the messaging service. Each screen test builds a fresh activity with open,
 * clicks views by id, and then reads the started intent or the finishing flag from its shadow. The
 * rating test changes the package manager's state between two clicks on the same button, so the
 * second click takes a different branch. The push test reads the shadow notification manager's
 * count and its slot 0 after each message.
 */
package com.selravia.parallax.hd.livewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import app.state.AppState;
import com.google.firebase.messaging.RemoteMessage;
import com.selravia.parallax.hd.livewallpaper.firebase.MyFirebaseMessagingService;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rating, exit and search screens; push messages. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * setup() runs create, start, resume and visible, so the returned activity has its views
     * inflated and click listeners attached. Each call builds a new instance.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void ratingScreenOpensTheStoreAndRecordsTheRating() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AskForRatingActivity rating = open(AskForRatingActivity.class);
        rating.findViewById(R.id.btn_rate_now).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the second
        // click sees only the intent started by that click.
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The flag is read from the shared app preference, so the click must write it as well as
        // open the store.
        assertTrue(AppState.getAppPreference().preferences.getBoolean("has_rating_given", false));
        // Opening the store leaves the rating screen open. Only skip and back close it.
        assertFalse(rating.isFinishing());

        // No store app: the same listing over https, which a browser opens
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        rating.findViewById(R.id.btn_rate_now).performClick();
        // Only the data URI is compared, so the action and flags of the fallback intent are left
        // unchecked.
        assertEquals(web.getData(), shadowOf(rating).getNextStartedActivity().getData());

        // Skip and back both finish the screen. Back is checked on a second instance because the
        // first is already finishing.
        rating.findViewById(R.id.tv_skip).performClick();
        assertTrue(rating.isFinishing());
        AskForRatingActivity again = open(AskForRatingActivity.class);
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void exitScreenNoReturnsYesFinishes() {
        ExitActivity exit = open(ExitActivity.class);
        // The system back press does not close the exit screen. Only the buttons do.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.iv_no).performClick();
        assertTrue(exit.isFinishing());
        ExitActivity yes = open(ExitActivity.class);
        yes.findViewById(R.id.iv_yes).performClick();
        assertTrue(yes.isFinishing());
    }

    @Test
    public void searchScreenClosesFromBothButtons() {
        SearchWallpapersActivity search = open(SearchWallpapersActivity.class);
        // The coming-soon button closes the search screen just as back does.
        search.findViewById(R.id.btn_coming_soon).performClick();
        assertTrue(search.isFinishing());
        SearchWallpapersActivity back = open(SearchWallpapersActivity.class);
        back.findViewById(R.id.iv_back).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void pushDataPostsNothingAndPushNotificationIsPosted() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // A message with only a data map and no title or body posts nothing, so the count stays 0.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("kind", "new"), null, null));
        assertEquals(0, shadowOf(notifications).size());

        service.onMessageReceived(new RemoteMessage(null, null, "New wallpapers"));
        // The notification is read from id 0, the slot the body-only message was posted under.
        Notification posted = shadowOf(notifications).getNotification(0);
        assertEquals("New wallpapers", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.default_notification_channel_id), posted.getChannelId());
        // getSavedIntent unwraps the PendingIntent, so a tap on the notification is checked to
        // start the splash screen.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // A title with no body: the title is shown
        service.onMessageReceived(new RemoteMessage(null, "Weekly picks", null));
        // Slot 0 is read again, so the title-only message replaced the earlier notification there
        // instead of adding a new one.
        assertEquals("Weekly picks", shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
