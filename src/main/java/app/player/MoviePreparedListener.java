/*
 * Forwards MediaPlayer's prepared event to the AlphaMovieView it was built with by calling
 * onMediaPlayerPrepared; it keeps no other state.
 */
package app.player;

import android.media.MediaPlayer;

import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;

public class MoviePreparedListener implements MediaPlayer.OnPreparedListener {
    public final AlphaMovieView movieView;

    public MoviePreparedListener(AlphaMovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        movieView.onMediaPlayerPrepared();
    }
}
