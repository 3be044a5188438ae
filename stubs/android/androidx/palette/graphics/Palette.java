// Stand-in for androidx.palette Palette and Palette.Builder; the work is done by m.u.a.b, its obfuscated name.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Palette extends m.u.a.b {
    Palette(Bitmap bitmap) {
        super(bitmap);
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
        public void generate(m.u.a.b.d listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Palette palette = new Palette(bitmap);
                main.post(() -> listener.a(palette));
            }, "Palette").start();
        }
    }
}
