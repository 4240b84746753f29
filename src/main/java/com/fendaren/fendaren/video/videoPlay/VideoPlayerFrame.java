/*
 * Holds a path, optional headers and a controller until the first togglePlay, which creates a
 * MediaPlayer, hands this frame to VideoPlayerManager and prepares asynchronously. The
 * TextureView's surface and the player can appear in either order: whichever comes second connects
 * them, and a destroyed surface is detached. The prepared flag blocks pause and resume until
 * onPrepared has started playback, and each state change is reported to the controller. Errors
 * during setup or playback release the player, so the next togglePlay starts over from the
 * beginning.
 */
package com.fendaren.fendaren.video.videoPlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * The app's video player: a TextureView showing an android.media.MediaPlayer, with a
 * VideoController laid over it. Playback starts from the controller.
 */
public class VideoPlayerFrame extends FrameLayout implements TextureView.SurfaceTextureListener {

    private String path;
    private Map<String, String> headers;
    private VideoController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;

    public VideoPlayerFrame(Context context) {
        this(context, null);
    }

    public VideoPlayerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only the MediaPlayer engine exists here, whatever the type asked for.
     */
    public void setPlayerType(int playerType) {
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    public void setController(VideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Starts from the beginning on the first call; afterwards pauses or resumes.
     */
    void togglePlay() {
        // A null player means it was never started or has been released, so this branch also
        // restarts playback after an error.
        if (mediaPlayer == null) {
            start();
        } else if (!prepared) {
            // Taps during preparation are ignored, since onPrepared starts playback itself.
            return;
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            controller.onPlayStateChanged(false);
        } else {
            mediaPlayer.start();
            controller.onPlayStateChanged(true);
        }
    }

    private void start() {
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        // Reset here because a released player can leave the flag true from an earlier run.
        prepared = false;
        mediaPlayer = new MediaPlayer();
        // The surface may not exist yet; onSurfaceTextureAvailable attaches it later.
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                controller.onPlayStateChanged(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the player stays prepared, so the next toggle calls start
                // again, which MediaPlayer treats as playing from the beginning.
                controller.onPlayStateChanged(false);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(path), headers);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad path or a failing data source releases the player at once and puts the
            // controller back in its play state.
            release();
        }
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The controller can still be null if release runs before setController.
        if (controller != null) controller.onPlayStateChanged(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        surface = null;
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
