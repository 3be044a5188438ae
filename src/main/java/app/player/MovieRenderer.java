package app.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;

/**
 * Surface lifecycle of the video view: once the view's SurfaceTexture exists, hands it, wrapped in
 * a Surface, to the player of the view the holder holds, and releases that Surface when the
 * texture goes.
 */
public class MovieRenderer implements TextureView.SurfaceTextureListener {
    /** Implemented by the holder this renderer is given; it declares nothing. */
    public interface Callback {
    }

    public final MovieViewHolder holder;
    public Surface surface;

    public MovieRenderer(MovieViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        AlphaMovieView movieView = holder.movieView;
        // A released player accepts no surface; the video may be prepared before or after this.
        if (movieView.state != AlphaMovieView.PlayerState.RELEASE) {
            movieView.mediaPlayer.setSurface(surface);
        }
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
