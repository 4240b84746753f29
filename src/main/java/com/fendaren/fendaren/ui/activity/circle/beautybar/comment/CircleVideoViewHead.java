/*
 * Header view that hosts a video player for a circle post. The constructor only inflates the
 * player layout into this view and binds mNiceVideoPlayer; initPlayer must be called afterwards to
 * give the player its video path, a controller with the clip length, and a cover image, and
 * calling it again sets all of these up anew.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.util.ImageLoader;
import com.fendaren.fendaren.video.videoPlay.VideoController;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerFrame;
import com.fendaren.fendaren.video.videoPlay.VideoUtil;

public class CircleVideoViewHead extends LinearLayout {
	@BindView(R.id.videoPlayer)
	VideoPlayerFrame mNiceVideoPlayer;
	
	private VideoController videoController;
	
	private CirclePostDetailInfo postDetail;
	private int position;
	private boolean started = true;

	private Activity activity;
	
	public CircleVideoViewHead(Activity activity, CirclePostDetailInfo postDetail, int position) {
		super(activity);
		this.activity = activity;
		
		this.postDetail = postDetail;
		this.position = position;
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.view_video_play, this);
		ButterKnife.bind(this, view);
	}
	
	public void initPlayer() {
		started = true;
		mNiceVideoPlayer.setPlayerType(111);
		// The post's picture field holds comma-separated entries; only the first is used as the
		// video path, and a value with no comma is used whole.
		String path = postDetail.getAcpPic().split(",")[0];
		mNiceVideoPlayer.setVideoPath(path, null);
		
		videoController = new VideoController(activity);
		
        String durationStr = VideoUtil.getDuration(path);
		long duration = 0;
		// A null duration leaves the controller length at 0; otherwise the text is parsed as a
		// long.
		if (durationStr != null) {
			duration = Long.valueOf(durationStr);
		}
		videoController.setLenght(duration);
		
		mNiceVideoPlayer.setController(videoController);
		// The post's thumbnail is loaded into the controller's cover image.
		ImageLoader.getInstance().loadImage(activity, videoController.getCoverImage(), postDetail.getAcpThumbnail());
	}
}
