// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable: three bars that turn into a back arrow as the progress goes from 0 to 1.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /** The bar paint. */
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        // Always black and 24 dp here, unlike the library, which takes the colour, size and bar
        // lengths from the theme's drawerArrowStyle.
        mPaint.setColor(0xff000000);
    }

    public void setProgress(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = Math.min(bounds.width(), bounds.height()) * 0.3f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float gap = half * 0.66f;
        float p = progress;
        mPaint.setStrokeWidth(half / 4f);
        canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
        // The bars only reshape here; the library also spins the whole icon half a turn as the
        // progress grows.
        for (int sign = -1; sign <= 1; sign += 2) {
            // Hamburger bar (cx-half..cx+half at cy+sign*gap) -> arrow head from the tip (cx-half, cy) to (cx, cy+sign*half).
            canvas.drawLine(cx - half, cy + sign * gap * (1 - p), cx + half - half * p, cy + sign * (gap + (half - gap) * p), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
