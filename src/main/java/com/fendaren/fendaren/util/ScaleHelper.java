/*
 * Keeps one static helper tied to the context it was created with. enterFullScreen and
 * exitFullScreen change that activity's orientation and full-screen flag and record the state in
 * VideoPlayerManager, which the controller reads to choose between them. release leaves full
 * screen if it is recorded and drops the static reference.
 */
package com.fendaren.fendaren.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.fendaren.fendaren.video.videoPlay.VideoPlayerManager;

/**
 * Switches the screen that shows a video to landscape full screen and back.
 */
public class ScaleHelper {

    private static ScaleHelper instance;

    private final Context context;

    private ScaleHelper(Context context) {
        this.context = context;
    }

    /**
     * One helper per screen: asking with another context replaces it.
     */
    public static synchronized ScaleHelper getInstance(Context context) {
        // Compared by identity: a helper made for one activity is replaced, not reused, when
        // another activity asks for one.
        if (instance == null || instance.context != context) {
            instance = new ScaleHelper(context);
        }
        return instance;
    }

    public void enterFullScreen() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            VideoPlayerManager.getInstance().setFullScreen(true);
        }
    }

    public void exitFullScreen() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Placed outside the activity check, so the recorded state is cleared even for a
        // non-activity context.
        VideoPlayerManager.getInstance().setFullScreen(false);
    }

    /**
     * Leaves full screen and forgets the screen.
     */
    public void release() {
        if (VideoPlayerManager.getInstance().isFullScreen()) {
            exitFullScreen();
        }
        instance = null;
    }
}
