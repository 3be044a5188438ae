/*
 * Draws an analog clock from four bitmaps, a face and three hands, and keeps it ticking while the
 * view is attached. loadBitmaps decodes the images from file paths named in a JSON object.
 * onSizeChanged scales all four to the view's measured size, and onDraw rotates each hand around
 * its own center over the face. onAttachedToWindow starts a self-reposting one-second tick and
 * registers a receiver for time and time-zone broadcasts. Both write the shared hour, minute and
 * second fields, and onDetachedFromWindow unregisters the receiver and clears the flag that stops
 * the ticks.
 */
package app.clock.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockView extends View {
    public Bitmap faceBitmap;
    public Bitmap hourHandBitmap;
    public Bitmap minuteHandBitmap;
    public Bitmap secondHandBitmap;
    /**
     * Set only between attach and detach; it makes the receiver register and unregister once each
     * and stops the tick from reposting itself.
     */
    public boolean attached;
    public Matrix hourMatrix = new Matrix();
    public Matrix minuteMatrix = new Matrix();
    public Matrix secondMatrix = new Matrix();
    public Handler handler;
    /**
     * Hour of day as read from Time, 0 to 23; onDraw maps it onto the 12-hour dial.
     */
    public int hour;
    public int minute;
    public int second;
    /**
     * Refreshes the time every second while the view is attached.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            time.setToNow();
            hour = time.hour;
            minute = time.minute;
            second = time.second;
            invalidate();
            // The tick reposts itself only while attached, so a run that comes after detach is the
            // last one.
            if (attached) {
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    };
    public Time time;
    /**
     * Updates the clock fields when the time or the time zone changes.
     */
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A time-zone broadcast carries the new zone ID in the "time-zone" extra, and Time is
            // rebuilt in that zone before the fields are read; the other actions just re-read the
            // current time. No invalidate is called here, so the next tick redraws these values.
            if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                String tz = intent.getStringExtra("time-zone");
                time = new Time(TimeZone.getTimeZone(tz).getID());
            }
            time.setToNow();
            hour = time.hour;
            minute = time.minute;
            second = time.second;
        }
    };

    public ClockView(Context context) {
        super(context, null);
        handler = new Handler();
        time = new Time();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            handler.post(tickRunnable);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(timeReceiver, filter);
        }
        // A fresh Time in the default zone is made on every attach, so a zone set by the receiver
        // is not kept across detach and reattach.
        time = new Time();
        time.setToNow();
        hour = time.hour;
        minute = time.minute;
        second = time.second;
    }

    /**
     * Paths are directory concatenated with the JSON values, so directory must end with a separator.
     * All four keys are read before any decode, so a missing key changes no bitmap.
     */
    public void loadBitmaps(String directory, JSONObject data) {
        try {
            String facePath = directory + data.getString("frame");
            String hourPath = directory + data.getString("hour");
            String minutePath = directory + data.getString("minute");
            String secondPath = directory + data.getString("second");
            faceBitmap = BitmapFactory.decodeFile(facePath);
            hourHandBitmap = BitmapFactory.decodeFile(hourPath);
            minuteHandBitmap = BitmapFactory.decodeFile(minutePath);
            secondHandBitmap = BitmapFactory.decodeFile(secondPath);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            getContext().unregisterReceiver(timeReceiver);
            attached = false;
        }
    }

    /**
     * draw the clock
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faceBitmap == null) {
            return;
        }
        // Hands are drawn at the origin like the face and pivot on their own centers, so they meet
        // the face center once onSizeChanged gives all four the same size. The hour angle adds 30
        // degrees per full hour of minutes: at 15:30 it is 15/12*360 + 30/60*30 = 450 + 15 = 465,
        // the same as 105 degrees at 3:30.
        canvas.drawBitmap(faceBitmap, 0, 0, null);
        /*draw the hour*/
        hourMatrix.setRotate((hour / 12.0f) * 360 + (minute / 60.0f) * 30, hourHandBitmap.getWidth() / 2.0f,
                hourHandBitmap.getHeight() / 2.0f);
        canvas.drawBitmap(hourHandBitmap, hourMatrix, null);
        /*draw the minute*/
        minuteMatrix.setRotate((minute / 60.0f) * 360, minuteHandBitmap.getWidth() / 2.0f,
                minuteHandBitmap.getHeight() / 2.0f);
        canvas.drawBitmap(minuteHandBitmap, minuteMatrix, null);
        /*draw the second*/
        secondMatrix.setRotate((second / 60.0f) * 360, secondHandBitmap.getWidth() / 2.0f,
                secondHandBitmap.getHeight() / 2.0f);
        canvas.drawBitmap(secondHandBitmap, secondMatrix, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (faceBitmap == null) {
            return;
        }
        // Each hand is scaled to the full view size so its center lands on the face center; only
        // the face is scaled with filtering.
        faceBitmap = Bitmap.createScaledBitmap(faceBitmap, getMeasuredWidth(), getMeasuredHeight(), true);
        hourHandBitmap = Bitmap.createScaledBitmap(hourHandBitmap, getMeasuredWidth(), getMeasuredHeight(), false);
        minuteHandBitmap = Bitmap.createScaledBitmap(minuteHandBitmap, getMeasuredWidth(), getMeasuredHeight(), false);
        secondHandBitmap = Bitmap.createScaledBitmap(secondHandBitmap, getMeasuredWidth(), getMeasuredHeight(), false);
    }

}
