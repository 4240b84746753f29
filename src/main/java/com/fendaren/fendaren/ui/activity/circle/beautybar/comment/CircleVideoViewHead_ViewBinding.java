/*
 * Binds the video player of a CircleVideoViewHead. The constructor finds the view with id
 * videoPlayer in the source, stores it in mNiceVideoPlayer and fails if that view is absent, and
 * unbind clears the field.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerFrame;

public class CircleVideoViewHead_ViewBinding implements Unbinder {
  private CircleVideoViewHead target;

  @UiThread
  public CircleVideoViewHead_ViewBinding(CircleVideoViewHead target) {
    this(target, target);
  }

  @UiThread
  public CircleVideoViewHead_ViewBinding(CircleVideoViewHead target, View source) {
    this.target = target;

    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer,
            "field 'mNiceVideoPlayer'", VideoPlayerFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleVideoViewHead target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
  }
}
