/*
 * Colors the iv_gradient background of WallpaperSliderActivity from a generated palette. It draws
 * a top-to-bottom gradient from the dark vibrant swatch, with the swatch's body text color at both
 * ends and its own color in the middle. If there is no such swatch, a fixed gradient is drawn
 * instead.
 */
package app.wallpaper.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.selravia.parallax.hd.livewallpaper.R;
import com.selravia.parallax.hd.livewallpaper.WallpaperSliderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaletteGradientListener implements Palette.PaletteAsyncListener {
    public final WallpaperSliderActivity activity;

    public PaletteGradientListener(WallpaperSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Intrinsics.checkNotNull(palette);
        Intrinsics.checkNotNullExpressionValue(palette, "palette!!");
        // The swatch map has no entry when the image yields no dark vibrant color. The null then
        // fails the check below, and the catch draws the fallback.
        Palette.Swatch darkVibrantSwatch = palette.mSelectedSwatches.get(Target.DARK_VIBRANT);
        try {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = new int[3];
            Intrinsics.checkNotNull(darkVibrantSwatch);
            // A swatch computes its text colors lazily, so this call must come before
            // mBodyTextColor is read; the second call finds them already made.
            darkVibrantSwatch.ensureTextColorsGenerated();
            colors[0] = darkVibrantSwatch.mBodyTextColor;
            colors[1] = darkVibrantSwatch.mRgb;
            darkVibrantSwatch.ensureTextColorsGenerated();
            // The same color at both ends makes the gradient symmetric around the swatch color.
            colors[2] = darkVibrantSwatch.mBodyTextColor;
            GradientDrawable gradient = new GradientDrawable(orientation, colors);
            gradient.setCornerRadius(0f);
            ImageView iv_gradient = (ImageView)activity.findCachedView(R.id.iv_gradient);
            Intrinsics.checkNotNullExpressionValue(iv_gradient, "iv_gradient");
            iv_gradient.setBackground(gradient);
        }
        catch (Exception e) {
            // Fall back to a fixed gray-black-gray gradient when no swatch is available
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = {Color.GRAY, Color.BLACK, Color.GRAY};
            GradientDrawable gradient = new GradientDrawable(orientation, colors);
            gradient.setCornerRadius(0f);
            ImageView iv_gradient = (ImageView)activity.findCachedView(R.id.iv_gradient);
            Intrinsics.checkNotNullExpressionValue(iv_gradient, "iv_gradient");
            iv_gradient.setBackground(gradient);
        }
    }
}
