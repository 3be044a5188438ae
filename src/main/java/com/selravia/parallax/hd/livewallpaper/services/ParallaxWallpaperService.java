package com.selravia.parallax.hd.livewallpaper.services;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.views.ParallaxView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.config.ConfigKey;
import app.state.AppState;

/**
 * Live wallpaper of a 4D wallpaper: the layer images whose paths the ParallaxLayers preference
 * holds, drawn as the preview's ParallaxView draws them and moved on each accelerometer event
 * while the wallpaper is visible.
 */
public class ParallaxWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ParallaxEngine();
    }

    public class ParallaxEngine extends Engine implements SensorEventListener {
        public final List<Bitmap> layers = new ArrayList<>();
        public SensorManager sensorManager;
        /**
         * Off screen, only for its smoothing of the accelerometer: it is handed every event and its
         * offset moves the layers.
         */
        public ParallaxView motion;
        public SurfaceHolder surfaceHolder;
        public int surfaceWidth;
        public int surfaceHeight;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // The view wants an AttributeSet; this service's descriptor gives one with no view attributes.
            XmlResourceParser attrs = getResources().getXml(R.xml.wallpaper_parallax);
            motion = new ParallaxView(ParallaxWallpaperService.this, attrs);
            attrs.close();
            // The view registers itself with the sensor; the engine listens instead, only while visible.
            sensorManager.unregisterListener(motion);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHolder = holder;
            surfaceWidth = width;
            surfaceHeight = height;
            loadLayers();
            drawFrame();
        }

        /**
         * Decodes the layers and scales each, as ParallaxView does, to the surface height plus 200
         * with layer 0's aspect ratio.
         */
        public void loadLayers() {
            layers.clear();
            try {
                JSONArray paths = new JSONArray(AppState.getAppPreference().getString(ConfigKey.ParallaxLayers.name(), "[]"));
                for (int i = 0; i < paths.length(); i++) {
                    Bitmap layer = BitmapFactory.decodeFile(paths.getString(i));
                    if (layer != null) {
                        layers.add(layer);
                    }
                }
            } catch (JSONException e) {
                Log.e("ParallaxWallpaper", "Bad layer list", e);
            }
            if (layers.isEmpty()) {
                return;
            }
            int height = surfaceHeight + 200;
            int width = layers.get(0).getWidth() * height / layers.get(0).getHeight();
            for (int i = 0; i < layers.size(); i++) {
                layers.set(i, Bitmap.createScaledBitmap(layers.get(i), width, height, false));
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                drawFrame();
            } else {
                sensorManager.unregisterListener(this);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            motion.onSensorChanged(event);
            drawFrame();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceHolder = null;
            sensorManager.unregisterListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            sensorManager.unregisterListener(this);
        }

        /**
         * Black, then the layers centred on the surface with ParallaxView's offsets. Until the
         * accelerometer has moved they rest at offset 0.
         */
        public void drawFrame() {
            SurfaceHolder holder = surfaceHolder;
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.BLACK);
            if (!layers.isEmpty()) {
                float[] offset = motion.getOffset();
                float dx = offset == null ? 0 : offset[0];
                float dy = offset == null ? 0 : offset[1];
                canvas.translate(surfaceWidth / 2.0f, surfaceHeight / 2.0f);
                float x = -layers.get(0).getWidth() / 2.0f;
                float y = -layers.get(0).getHeight() / 2.0f;
                for (int i = 0; i < layers.size(); i++) {
                    if (i == 0) {
                        canvas.drawBitmap(layers.get(i), dx * 10.0f + x, dy * 10.0f + y - 25, null);
                    } else if (i == 1) {
                        canvas.drawBitmap(layers.get(i), dx * 5.0f + x, dy * 5.0f + y, null);
                    } else {
                        // Front layers move the other way, 100 px lower.
                        canvas.drawBitmap(layers.get(i), x - dx * 5.0f, y - (dy - 20) * 5.0f, null);
                    }
                }
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
