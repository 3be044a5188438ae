// Stand-in for androidx DrawerArrowDrawable (m.b.e.a.d): three bars that turn into a back arrow as the progress goes from 0 to 1.
package m.b.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class d extends Drawable {
    /** The bar paint. */
    public final Paint a_4 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public d(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        a_4.setStyle(Paint.Style.STROKE);
        a_4.setStrokeCap(Paint.Cap.SQUARE);
        a_4.setColor(0xff000000);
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
        a_4.setStrokeWidth(half / 4f);
        canvas.drawLine(cx - half, cy, cx + half, cy, a_4);
        for (int sign = -1; sign <= 1; sign += 2) {
            // Hamburger bar (cx-half..cx+half at cy+sign*gap) -> arrow head from the tip (cx-half, cy) to (cx, cy+sign*half).
            canvas.drawLine(cx - half, cy + sign * gap * (1 - p), cx + half - half * p, cy + sign * (gap + (half - gap) * p), a_4);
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
        a_4.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        a_4.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
