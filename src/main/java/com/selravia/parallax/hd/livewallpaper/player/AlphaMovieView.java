package com.selravia.parallax.hd.livewallpaper.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.IOException;

import app.player.MovieCompletionListener;
import app.player.MoviePreparedListener;
import app.player.MovieRenderer;
import app.player.MovieViewHolder;

/**
 * Plays one video file with a MediaPlayer onto this view's surface. The video is prepared as soon as
 * it is set and starts once prepared; the surface reaches the player whenever it exists. The
 * screens read and write state themselves around pause, stop and release.
 */
public class AlphaMovieView extends TextureView {
    public enum PlayerState {
        NOT_PREPARED, PREPARED, STARTED, PAUSED, STOPPED, RELEASE
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public PlayerState state = PlayerState.NOT_PREPARED;
    public MediaPlayer mediaPlayer;
    public OnVideoEndedListener videoEndedListener;

    public AlphaMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MoviePreparedListener(this));
        mediaPlayer.setOnCompletionListener(new MovieCompletionListener(this));
        setSurfaceTextureListener(new MovieRenderer(new MovieViewHolder(this)));
    }

    /**
     * Sets the video once per view and starts preparing it; it plays when prepared.
     */
    public void setVideoFromFile(FileDescriptor fileDescriptor) {
        try {
            mediaPlayer.setDataSource(fileDescriptor);
            state = PlayerState.NOT_PREPARED;
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("AlphaMovieView", "Cannot play video", e);
        }
    }

    public void start() {
        switch (state) {
            case PREPARED:
            case PAUSED:
                mediaPlayer.start();
                state = PlayerState.STARTED;
                break;
            case STOPPED:
                // A stopped player is prepared again and starts when prepared.
                state = PlayerState.NOT_PREPARED;
                mediaPlayer.prepareAsync();
                break;
            default:
                // NOT_PREPARED starts once prepared, STARTED already plays, RELEASE has no player.
                break;
        }
    }

    public boolean isPlaying() {
        return state == PlayerState.STARTED;
    }

    public void onMediaPlayerPrepared() {
        state = PlayerState.PREPARED;
        start();
    }
}
