package app.player;

import android.view.Surface;

import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;

/**
 * Holds the view passed in and gives its player the view's surface once that exists.
 */
public class MovieViewHolder implements MovieRenderer.Callback {
    public final AlphaMovieView movieView;

    public MovieViewHolder(AlphaMovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        // A released player accepts no surface; the video may be prepared before or after this.
        if (movieView.state != AlphaMovieView.PlayerState.RELEASE) {
            movieView.mediaPlayer.setSurface(surface);
        }
    }
}
