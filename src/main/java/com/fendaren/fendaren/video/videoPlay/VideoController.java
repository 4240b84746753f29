/*
 * Builds its views in code and stacks them in a FrameLayout: a full-size cover image, then three
 * semi-transparent text labels placed by gravity. The play button calls into the VideoPlayerFrame
 * given by setPlayer, and that frame reports state back through onPlayStateChanged. The
 * full-screen button gets the ScaleHelper for this view's context and toggles based on the state
 * VideoPlayerManager holds.
 */
package com.fendaren.fendaren.video.videoPlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.ScaleHelper;

import java.util.Locale;

/**
 * The controls laid over a VideoPlayerFrame: the cover image, a play / pause button, the
 * video's length and a full-screen switch.
 */
public class VideoController extends FrameLayout {

    private final ImageView coverImage;
    private final TextView playButton;
    private final TextView lengthText;
    private VideoPlayerFrame player;

    public VideoController(Context context) {
        super(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton = createText(context, R.string.video_play, Gravity.CENTER);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // player is set by VideoPlayerFrame.setController, so the controller must be
                // attached to a frame before this button is tapped.
                player.togglePlay();
            }
        });

        lengthText = createText(context, 0, Gravity.BOTTOM | Gravity.RIGHT);

        TextView fullScreenButton = createText(context, R.string.video_full_screen, Gravity.BOTTOM | Gravity.LEFT);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asking with this view's context returns the helper for the same activity, so one
                // helper serves each screen.
                ScaleHelper helper = ScaleHelper.getInstance(getContext());
                if (VideoPlayerManager.getInstance().isFullScreen()) {
                    helper.exitFullScreen();
                } else {
                    helper.enterFullScreen();
                }
            }
        });
    }

    private TextView createText(Context context, int textRes, int gravity) {
        TextView text = new TextView(context);
        if (textRes != 0) text.setText(textRes);
        text.setTextColor(Color.WHITE);
        // Half-transparent black keeps the white text readable over the cover or the video.
        text.setBackgroundColor(0x80000000);
        // 8dp converted to pixels, with half that amount used for top and bottom padding.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return text;
    }

    void setPlayer(VideoPlayerFrame player) {
        this.player = player;
    }

    /**
     * Shows the length, e.g. 75000 ms as "01:15".
     */
    public void setLenght(long length) {
        long seconds = length / 1000;
        // Minutes are not capped at 60: 3,725,000 ms gives 62:05.
        lengthText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * The cover hides once playback runs, and the button offers the opposite action.
     */
    void onPlayStateChanged(boolean playing) {
        // Once hidden, the cover is never shown again, so a pause or completion leaves the video
        // surface in view.
        if (playing) coverImage.setVisibility(GONE);
        playButton.setText(playing ? R.string.video_pause : R.string.video_play);
    }
}
