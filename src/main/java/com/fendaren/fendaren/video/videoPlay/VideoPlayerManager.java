package com.fendaren.fendaren.video.videoPlay;

/**
 * Keeps the one player that is playing, so a screen can release it when it stops, and whether
 * it is shown full screen.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager instance;

    private VideoPlayerFrame currentPlayer;
    private boolean fullScreen;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    /**
     * A player that starts releases the one that played before it.
     */
    void setCurrentPlayer(VideoPlayerFrame player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void releasePlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
