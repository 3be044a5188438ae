/*
 * Draws a stack of image layers that shift against each other as the device tilts, driven by
 * accelerometer readings. The view registers for accelerometer events on creation and unregisters
 * when detached. setLayers decodes the layer files and, once the view has a size, scales them to
 * one size; onSensorChanged turns each reading into a smoothed offset pair and invalidates; onDraw
 * places each layer around the view centre, moved by that offset with a per-layer factor and
 * direction.
 */
package com.selravia.parallax.hd.livewallpaper.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlin.math.sign

class ParallaxView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet), SensorEventListener {
    private var sensorX: Float = 0.0f
    private var sensorY = 0.0f
    private var lastTimestamp: Long = 0
    /**
     * Converts the nanosecond sensor timestamps to seconds.
     */
    val NS2S = 1.0f / 1000000000.0f
    private val layers: MutableList<Bitmap> = ArrayList()
    var offset: FloatArray? = null
    private var centerX = 0.0f
    var centerY = 0.0f
    /**
     * difference holds the last smoothed offset, the base each new target is compared with and
     * eased from; strength holds the last in-range reading per axis.
     */
    val difference = floatArrayOf(0f, 0f)
    val strength = floatArrayOf(0f, 0f)
    private val threshold = 8f
    private val difThres = 0.15f
    private val smooth = 6f
    private val paint = Paint()

    init {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        paint.color = Color.GREEN
        paint.isAntiAlias = true
        paint.strokeWidth = 15.0f
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
    }

    @Throws(FileNotFoundException::class)
    fun setLayers(stringData: String) {
        // Expects a JSON array of file paths; a malformed string ends loading quietly, keeping
        // layers already decoded, while a missing file throws to the caller.
        try {
            val layerPaths = JSONArray(stringData)
            val length = layerPaths.length()
            for (i in 0 until length) {
                val fileInputStream = FileInputStream(File(layerPaths.getString(i)).absolutePath)
                val bitmap = fileInputStream.use { BitmapFactory.decodeStream(it) }
                layers.add(bitmap)
            }
        } catch (e: JSONException) {
        }
        post {
            centerX = (width / 2.0f)
            centerY = (height / 2.0f)
            val layerHeight = if (layers.size > 0) layers[0].height else height
            val layerWidth = if (layers.size > 0) layers[0].width else width
            val scaledHeight = height + 200
            // Every layer takes the first layer's aspect ratio at 200 px taller than the view: a
            // 1080×1920 layer in a view 2000 high becomes 1237×2200 after integer division.
            val scaledWidth = (layerWidth * scaledHeight) / layerHeight
            for (index in layers.indices) {
                layers[index] =
                    Bitmap.createScaledBitmap(layers[index], scaledWidth, scaledHeight, false)
            }
            invalidate()
        }
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    // Detached when its screen is destroyed: the listener that init registered is removed.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (layers.size == 0) {
            canvas.drawText("No Layers To Parallax", 100.0f, height / 2.0f, paint)
            return
        }
        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.drawColor(Color.BLACK)
        // Until the first offset arrives, only the black background is drawn.
        if (offset == null) {
            return
        }
        for (i in layers.indices) {
            val bitmap = layers[i]
            val x = -layers[0].width / 2.0f
            val y = -layers[0].height / 2.0f
            // Layer 0 moves with the offset at factor 10 and 25 px up, layer 1 with it at factor
            // 5, and every later layer against it at factor 5, 100 px lower since (offset - 20) *
            // 5 adds 100.
            if (i == 0) {
                canvas.drawBitmap(
                    bitmap,
                    (offset!![0] * 10.0f) + x,
                    (offset!![1] * 10.0f) + y - 25,
                    paint
                )
            } else if (i != 1) {
                canvas.drawBitmap(bitmap, x - (offset!![0] * 5.0f), y - ((offset!![1] - 20) * 5.0f), paint)
            } else {
                canvas.drawBitmap(bitmap, (offset!![0] * 5.0f) + x, (offset!![1] * 5.0f) + y, paint)
            }
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        sensorX = sensorEvent.values[0]
        sensorY = sensorEvent.values[1]
        var target = floatArrayOf(0f, 0f)
        // The first event only stores its timestamp, as dt needs two.
        if (lastTimestamp != 0L) {
            val dt = (sensorEvent.timestamp - lastTimestamp) * NS2S
            // Readings beyond the threshold either way are clamped to it, keeping their sign, and
            // not stored as the new base value
            if (abs(sensorX) > threshold) {
                // The stored in-range reading dominates the target: strength 1, reading 2 and dt
                // 0.02 s give 1 + 2 × 0.5 × 0.0004 = 1.0004.
                target[0] = strength[0] + sign(sensorX) * threshold * 0.5f * dt * dt
            } else {
                target[0] = strength[0] + sensorX * 0.5f * dt * dt
                strength[0] = sensorX
            }
            if (abs(sensorY) > threshold) {
                target[1] = strength[1] + sign(sensorY) * threshold * 0.5f * dt * dt
            } else {
                target[1] = strength[1] + 0.5f * sensorY * dt * dt
                strength[1] = sensorY
            }
            val meanX = (abs(difference[0]) + abs(target[0])) / 2.0f
            val meanY = (abs(difference[1]) + abs(target[1])) / 2.0f
            val changeX = abs(difference[0] - target[0]) / meanX
            val changeY = abs(difference[1] - target[1]) / meanY
            // Dividing both sides by the mean makes each test an absolute change above 0.15 on
            // that axis; an axis that fails keeps its last smoothed value, and if both fail offset
            // stays as it was.
            val thresholdX = difThres / meanX
            val thresholdY = difThres / meanY
            if (changeX > thresholdX && changeY > thresholdY) offset = target
            else if (changeX > thresholdX) {
                offset = floatArrayOf(0f, 0f)
                offset!![0] = target[0]
                offset!![1] = difference[1]
            } else if (changeY > thresholdY) {
                offset = floatArrayOf(0f, 0f)
                offset!![0] = difference[0]
                offset!![1] = target[1]
            }
            if (offset != null) {
                // Eases one sixth of the way from the last value: last 0 and target 1.2 give 0.2,
                // which becomes the new base in difference.
                offset!![0] =
                    difference[0] + (offset!![0] - difference[0]) / smooth
                offset!![1] =
                    difference[1] + (offset!![1] - difference[1]) / smooth
                difference[0] = offset!![0]
                difference[1] = offset!![1]
            }
        }
        lastTimestamp = sensorEvent.timestamp
        invalidate()
    }
}
