/*
 * Handles the end of playback for an AlphaMovieView: it marks the view PAUSED, then calls the
 * view's video-ended listener if one is set.
 */
package app.player;

import android.media.MediaPlayer;

import com.selravia.parallax.hd.livewallpaper.player.AlphaMovieView;

public class MovieCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AlphaMovieView movieView;

    public MovieCompletionListener(AlphaMovieView movieView) {
        this.movieView = movieView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The state is set before the callback runs, so the listener already sees PAUSED.
        movieView.state = AlphaMovieView.PlayerState.PAUSED;
        AlphaMovieView.OnVideoEndedListener listener = movieView.videoEndedListener;
        if(listener != null) {
            listener.onVideoEnded();
        }
    }
}
