package app.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Surface lifecycle of the video view: tells its callback when the view's SurfaceTexture exists,
 * wrapped in a Surface for the player, and releases that Surface when the texture goes.
 */
public class MovieRenderer implements TextureView.SurfaceTextureListener {
    public interface Callback {
        void onSurfaceReady(Surface surface);
    }

    public final Callback callback;
    public Surface surface;

    public MovieRenderer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        callback.onSurfaceReady(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // true lets the view release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
