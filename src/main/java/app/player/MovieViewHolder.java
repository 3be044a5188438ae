/*
 * Wraps an AlphaMovieView as a MovieRenderer.Callback; this class declares no methods and only
 * keeps the reference.
 */
package app.player;

import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;

public class MovieViewHolder implements MovieRenderer.Callback {
    public final AlphaMovieView movieView;

    public MovieViewHolder(AlphaMovieView movieView) {
        this.movieView = movieView;
    }

}
