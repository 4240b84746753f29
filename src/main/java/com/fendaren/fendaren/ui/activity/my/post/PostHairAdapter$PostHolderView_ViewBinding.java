/*
 * Fills the twelve view fields of a PostHairAdapter row holder by looking up each id in the row
 * view, and clears them again on unbind. Four fields take ids with other names: tv_title from
 * postedTitle, tv_place from recommendPlace, tv_remark from replyPostBarCount and tv_time from
 * recommendTime. Each lookup throws an exception naming the field if the view is missing or of
 * another type. No click listeners are attached, so unbind only nulls the fields.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PostHairAdapter$PostHolderView_ViewBinding implements Unbinder {
  private PostHairAdapter.PostHolderView target;

  @UiThread
  public PostHairAdapter$PostHolderView_ViewBinding(PostHairAdapter.PostHolderView target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'tv_title'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'tv_place'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.replyPostBarCount, "field 'tv_remark'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'tv_time'", TextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", TextView.class);
    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // includeVideoView is the container the adapter shows for video posts, and image inside it
    // receives the thumbnail.
    target.includeVideoView = Utils.findRequiredViewAsType(source, R.id.includeVideoView, "field 'includeVideoView'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHairAdapter.PostHolderView target = this.target;
    // Unbinding twice throws IllegalStateException instead of touching a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_place = null;
    target.tv_remark = null;
    target.tv_time = null;
    target.tv_contect = null;
    target.recommendImage2 = null;
    target.recommendImage1 = null;
    target.recommendImage3 = null;
    target.radio = null;
    target.linearLayout = null;
    target.includeVideoView = null;
    target.image = null;
  }
}
