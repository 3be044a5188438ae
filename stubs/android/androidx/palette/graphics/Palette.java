// Stand-in for androidx.palette Palette and Palette.Builder: the bitmap's colours quantised into swatches,
// and the best swatch by lightness, saturation and population for each default target in mSelectedSwatches.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Palette {
    public final Map<Target, Swatch> mSelectedSwatches = new HashMap<>();

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    /** A colour and its share of the bitmap; ensureTextColorsGenerated() works out mBodyTextColor. */
    public static final class Swatch {
        public final int mRgb;
        public int mBodyTextColor;
        final int population;
        final float saturation, lightness;
        private boolean generated;

        Swatch(int rgb, int population) {
            this.mRgb = rgb;
            this.population = population;
            float r = Color.red(rgb) / 255f, g = Color.green(rgb) / 255f, b = Color.blue(rgb) / 255f;
            float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            lightness = (max + min) / 2;
            saturation = max == min ? 0 : (max - min) / (1 - Math.abs(2 * lightness - 1));
        }

        public void ensureTextColorsGenerated() {
            if (generated) {
                return;
            }
            double luminance = Color.luminance(mRgb);
            boolean white = 1.05 / (luminance + 0.05) >= (luminance + 0.05) / 0.05;
            // Body text is white or black at a fixed alpha of 0xB3, whereas the library picks the
            // lowest alpha that reaches 4.5:1 contrast, trying white first.
            mBodyTextColor = white ? 0xB3FFFFFF : 0xB3000000;
            generated = true;
        }
    }

    Palette(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Sample about 112 x 112 pixels, bucketed by the top four bits of each channel.
        int step = Math.max(1, (int) Math.sqrt((double) width * height / 12544));
        // Buckets use four bits per channel and have no median-cut step or colour filter, so up to
        // 4096 swatches can result; the library quantises at five bits, keeps at most 16 colours
        // by default and drops near-black, near-white and some reds.
        int[] count = new int[4096];
        long[] red = new long[4096], green = new long[4096], blue = new long[4096];
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int r = Color.red(pixel), g = Color.green(pixel), bl = Color.blue(pixel);
                int box = (r >> 4) << 8 | (g >> 4) << 4 | bl >> 4;
                count[box]++;
                red[box] += r;
                green[box] += g;
                blue[box] += bl;
            }
        }
        List<Swatch> swatches = new ArrayList<>();
        int maxPopulation = 1;
        for (int box = 0; box < 4096; box++) {
            if (count[box] > 0) {
                int n = count[box];
                swatches.add(new Swatch(Color.rgb((int) (red[box] / n), (int) (green[box] / n), (int) (blue[box] / n)), n));
                maxPopulation = Math.max(maxPopulation, n);
            }
        }
        // Each target takes the best-scoring swatch in its ranges that no earlier target took.
        for (Target target : Target.DEFAULTS) {
            Swatch best = null;
            float bestScore = -1;
            for (Swatch swatch : swatches) {
                if (mSelectedSwatches.containsValue(swatch) || swatch.saturation < target.minSaturation || swatch.saturation > target.maxSaturation
                        || swatch.lightness < target.minLightness || swatch.lightness > target.maxLightness) {
                    continue;
                }
                float score = 0.24f * (1 - Math.abs(swatch.saturation - target.targetSaturation))
                        + 0.52f * (1 - Math.abs(swatch.lightness - target.targetLightness))
                        + 0.24f * swatch.population / maxPopulation;
                if (score > bestScore) {
                    best = swatch;
                    bestScore = score;
                }
            }
            mSelectedSwatches.put(target, best);
        }
    }

    public static class Builder {
        private final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        // Works out the palette on a background thread and hands it to the listener on the main thread.
        public void generate(PaletteAsyncListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Palette palette = new Palette(bitmap);
                main.post(() -> listener.onGenerated(palette));
            }, "Palette").start();
        }
    }
}
