/*
 * Each engine owns one MediaPlayer tied to its current surface. onSurfaceCreated builds and
 * prepares it, onVisibilityChanged starts or pauses it, and both surface and engine destruction
 * release it and set the field to null. The null check in onVisibilityChanged is what makes a
 * visibility change harmless before a surface exists, after a failed prepare, or after release.
 */
package com.selravia.parallax.hd.livewallpaper.services;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.config.ConfigKey;
import app.state.AppState;

/**
 * Live wallpaper of a Live video: the file saved under the WallpaperPath preference by the preview
 * screens, played looped and silent on the wallpaper surface, paused while hidden.
 */
public class VideoLiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Read on every surface creation, so a path saved since the last surface is picked up
            // by the next one.
            String path = AppState.getAppPreference().getString(ConfigKey.WallpaperPath.name(), "");
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                // prepare runs synchronously and must finish before start is allowed, so it comes
                // ahead of the visibility check.
                mediaPlayer.prepare();
                // A surface made again while visible gets no new visibility change.
                if (isVisible()) {
                    mediaPlayer.start();
                }
            } catch (IOException e) {
                Log.e("VideoLiveWallpaper", "Cannot play " + path, e);
                // release sets the field to null, so later visibility changes do nothing until a
                // later surface prepares successfully.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                // start also resumes a player paused below; looping keeps it running until it is
                // paused or released.
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                // The isPlaying check skips pause when nothing is playing.
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            release();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            release();
        }

        /**
         * Repeatable: the null check and reset let the error path, the surface end and the engine
         * end each call it, in any order.
         */
        public void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
