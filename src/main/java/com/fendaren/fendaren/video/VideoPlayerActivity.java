/*
 * start passes the File as a serializable extra. onCreate reads it back, builds a VideoPlayerFrame
 * pointed at its path with a controller showing its length, and makes that frame the whole content
 * view. Stopping the screen releases the current player through VideoPlayerManager, and destroying
 * it releases the ScaleHelper.
 */
package com.fendaren.fendaren.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.util.ScaleHelper;
import com.fendaren.fendaren.video.videoPlay.VideoController;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerFrame;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerManager;
import com.fendaren.fendaren.video.videoPlay.VideoUtil;

import java.io.File;

/**
 * Plays a local video file (the preview of a recorded video) in the app's player.
 */
public class VideoPlayerActivity extends BaseActivity {

    private static final String VIDEO_FILE = "VIDEO_FILE";

    public static void start(Context context, File file) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VIDEO_FILE, file);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, as start sets it; file is dereferenced straight away.
        File file = (File) getIntent().getSerializableExtra(VIDEO_FILE);
        VideoPlayerFrame player = new VideoPlayerFrame(this);
        player.setVideoPath(file.getAbsolutePath(), null);
        VideoController controller = new VideoController(this);
        String duration = VideoUtil.getDuration(file.getAbsolutePath());
        // VideoUtil returns the length as a numeric string, which setLenght reads as milliseconds;
        // null shows 00:00.
        controller.setLenght(duration == null ? 0 : Long.valueOf(duration));
        player.setController(controller);
        setContentView(player);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.getInstance().releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As CircleBeautyBarCommentActivity does, so the static helper lets this screen go.
        ScaleHelper.getInstance(this).release();
    }
}
