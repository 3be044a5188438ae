/*
 * Handles incoming Firebase Cloud Messaging messages in two independent steps. A message with any
 * data entries enqueues one background MyWorker run. A message with a notification part builds and
 * posts a local notification that opens SplashActivity. That step takes one of two paths by API
 * level: Oreo and later uses a notification channel and id 0, while older versions use an inbox
 * style with a custom small layout and id 101. A new registration token is handed to refreshToken,
 * which has an empty body.
 */
package com.selravia.parallax.hd.livewallpaper.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The data payload is only a trigger: its entries are not passed to the work request, so
        // any non-empty data map leads to the same single worker run.
        if (remoteMessage.getData().size() > 0) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            (WorkManagerImpl.getInstance(getApplicationContext())).beginWith(Collections.singletonList(request)).enqueue();
        }
        // Both this block and the data block above can run for the same message.
        if (remoteMessage.getNotification() != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //This is where you present the notification
                String message = remoteMessage.getNotification().getBody();
                // A message with a title but no body shows its title.
                if (message == null) message = remoteMessage.getNotification().getTitle();
                // Tapping the notification opens the splash screen. NEW_TASK is set because the
                // activity is started from a service context, not from an activity.
                Intent notificationIntent = new Intent(this, SplashActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);

                // With request code 0 and no flags, an existing matching PendingIntent is reused
                // as it is rather than replaced.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

                RemoteViews customLayout =
                        new RemoteViews(getPackageName(), R.layout.custom_notification_small);
                customLayout.setTextColor(R.id.tv_small_message, Color.BLACK);
                customLayout.setTextViewText(R.id.tv_small_message, ((Html.fromHtml(message))));
                // This id must match the channel created below, or Oreo and later will not show
                // the notification.
                String channelId = getString(R.string.default_notification_channel_id);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId)
                        .setTicker(getString(R.string.app_name))
                        .setWhen(0)
                        .setAutoCancel(false)
                        .setContentTitle(message)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

                // Turning the current time into a string and back yields the same millisecond
                // count, so the notification is stamped with the current time. The setWhen(0)
                // above is overwritten.
                String timestamp = "" + (String.valueOf(System.currentTimeMillis()));
                long timestampLong = 0;
                try {
                    timestampLong = new Date(Long.parseLong(timestamp)).getTime();
                } catch (Exception e) {
                }
                notificationBuilder.setWhen(timestampLong);
                notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
                // On a secure lock screen, only the notification's existence is shown, not its
                // text.
                notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists is allowed on every message. The
                    // existing channel keeps its importance and any user changes.
                    NotificationChannel channel = new NotificationChannel(channelId,
                            getString(R.string.default_notification_channel_text),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }


                // The fixed id 0 makes each new notification on this path replace the previous one
                // instead of stacking.
                notificationManager.notify(0, notificationBuilder.build());

            } else {
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The channel id is null here because channels do not exist below Oreo, so none is
                // needed.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

                //This is where you present the notification
                String message = remoteMessage.getNotification().getBody();
                if (message == null) message = remoteMessage.getNotification().getTitle();

                Intent notificationIntent = new Intent(this, SplashActivity.class);
                notificationIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code
                // and intent, so only the newest notification's intent is live.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                // Html.fromHtml turns HTML tags in the message into styled text, and the inbox
                // style shows it as one line.
                Spanned line = ((Html.fromHtml(message)));
                inboxStyle.addLine(line);

                RemoteViews customLayout =
                        new RemoteViews(getPackageName(), R.layout.custom_notification_small);
                customLayout.setTextColor(R.id.tv_small_message, Color.BLACK);
                customLayout.setTextViewText(R.id.tv_small_message, ((Html.fromHtml(message))));

                // The custom view replaces the standard collapsed layout. The small icon set here
                // is overwritten below by the status-bar icon.
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(getString(R.string.app_name))
                        .setWhen(0)
                        .setAutoCancel(true)
                        .setCustomContentView(customLayout)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setSound(defaultSoundUri)
                        .setStyle(inboxStyle);

                String timestamp = "" + (String.valueOf(System.currentTimeMillis()));
                long timestampLong = 0;
                try {
                    timestampLong = new Date(Long.parseLong(timestamp)).getTime();
                } catch (Exception e) {
                }
                notificationBuilder.setWhen(timestampLong);
                notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
                Notification notification = notificationBuilder.build();
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // The fixed id 101 differs from the 0 used on Oreo and later, and each new
                // notification on this path replaces the last one.
                notificationManager.notify(101, notification);

            }
        }
    }

    public final void refreshToken() {
    }

    /**
     * The new token is not passed to refreshToken, so it is neither stored nor sent anywhere.
     */
    @Override
    public void onNewToken(String token) {
        refreshToken();
    }
}
