/*
 * Each engine reads the clock's JSON and background once in onCreate, so a different ClockId takes
 * effect only in a new engine. onSurfaceChanged scales the clock's rectangle to the surface and
 * lays the ClockView out. draw paints one frame and reposts the refresh task on the engine's
 * handler while visible. Hiding, surface loss and destroy remove pending posts, which stops the
 * loop.
 */
package com.selravia.parallax.hd.livewallpaper.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.clock.widget.ClockView;
import app.config.ConfigKey;
import app.service.ClockRefreshTask;
import app.state.AppState;

/**
 * Live wallpaper of a Clock: the folder of the ClockId preference in the clock directory holds
 * clockData.json and the images it names. The background fills the surface and the clock is drawn
 * by a ClockView at clockData's rectangle, scaled as in the clock preview, every second while visible.
 */
public class ClockLiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    public class ClockEngine extends Engine {
        public final Handler handler = new Handler();
        public final ClockRefreshTask refreshTask = new ClockRefreshTask(this);
        public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        public ClockView clockView;
        public JSONObject clockData = new JSONObject();
        public Bitmap background;
        public SurfaceHolder surfaceHolder;
        public int surfaceWidth;
        public int surfaceHeight;
        public int clockLeft;
        public int clockTop;
        public boolean visible;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            String clockDir = AppState.getClockWallpaperDirectory()
                    + AppState.getAppPreference().getString(ConfigKey.ClockId.name(), "") + "/";
            clockView = new ClockView(ClockLiveWallpaperService.this);
            File file = new File(clockDir + "clockData.json");
            // The buffer is sized from file.length(). A missing file gives length 0, and
            // FileInputStream then throws FileNotFoundException, an IOException caught below.
            byte[] json = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(json);
                clockData = new JSONObject(new String(json, "UTF-8"));
                background = BitmapFactory.decodeFile(clockDir + clockData.getString("background"));
                clockView.loadBitmaps(clockDir, clockData);
            } catch (IOException | JSONException e) {
                // On failure clockData stays the empty object, or background stays null if the
                // failure came first. onSurfaceChanged then skips layout, and draw paints only
                // black.
                Log.e("ClockLiveWallpaper", "Cannot read " + file, e);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHolder = holder;
            surfaceWidth = width;
            surfaceHeight = height;
            if (background != null) {
                // clockData's rectangle is in background pixels, scaled to the surface.
                int bgWidth = background.getWidth();
                int bgHeight = background.getHeight();
                // Multiplying before dividing keeps precision. Take a 1080x1920 background on a
                // 540x960 surface, with x = 100 and width = 400: clockLeft = 540*100/1080 = 50 and
                // clockWidth = 400*540/1080 = 200. optInt gives 0 for a missing key.
                clockLeft = width * clockData.optInt("x") / bgWidth;
                clockTop = height * clockData.optInt("y") / bgHeight;
                int clockWidth = clockData.optInt("width") * width / bgWidth;
                int clockHeight = clockData.optInt("height") * height / bgHeight;
                // Laying the view out scales its bitmaps to the clock's size.
                clockView.measure(View.MeasureSpec.makeMeasureSpec(clockWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(clockHeight, View.MeasureSpec.EXACTLY));
                // The view is laid out at the origin because draw moves the canvas to clockLeft
                // and clockTop instead.
                clockView.layout(0, 0, clockWidth, clockHeight);
            }
            // Setting the time before drawing makes the first frame on a new surface show the
            // current time.
            updateClock();
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                updateClock();
                draw();
            } else {
                // This stops the refresh loop while hidden. The draw on becoming visible restarts
                // it.
                handler.removeCallbacks(refreshTask);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With the holder cleared, draw skips locking a surface that no longer exists.
            surfaceHolder = null;
            handler.removeCallbacks(refreshTask);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Clearing visible keeps a draw that runs after this from posting the task again.
            visible = false;
            handler.removeCallbacks(refreshTask);
        }

        public void updateClock() {
            Calendar now = Calendar.getInstance();
            // HOUR_OF_DAY runs 0 to 23.
            clockView.hour = now.get(Calendar.HOUR_OF_DAY);
            clockView.minute = now.get(Calendar.MINUTE);
            clockView.second = now.get(Calendar.SECOND);
        }

        /**
         * Draws one frame, then runs the refresh task again in a second while visible.
         */
        public void draw() {
            // Removing any pending post first keeps at most one refresh task queued on this
            // handler.
            handler.removeCallbacks(refreshTask);
            SurfaceHolder holder = surfaceHolder;
            // lockCanvas may return null; the frame is then skipped, but the repost below still
            // happens.
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                if (background != null) {
                    canvas.drawBitmap(background, null, new Rect(0, 0, surfaceWidth, surfaceHeight), paint);
                    // The translate comes after the background, so the clock, drawn at its own
                    // origin, lands at the scaled rectangle. The canvas is posted right after, so
                    // it is not restored.
                    canvas.translate(clockLeft, clockTop);
                    clockView.onDraw(canvas);
                }
                holder.unlockCanvasAndPost(canvas);
            }
            if (visible) {
                handler.postDelayed(refreshTask, 1000);
            }
        }
    }
}
