/*
 * Connects CircleBeautyBarCommentHead's @BindView fields to views inside the header and routes
 * taps on the like image to onPointBtnClick; unbind clears them again. The one-argument
 * constructor passes the header as its own root, since the layout was inflated into it. Each
 * lookup throws if its id is missing or the view has another class, and the quoted text names the
 * field in that error.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleBeautyBarCommentHead_ViewBinding implements Unbinder {
  private CircleBeautyBarCommentHead target;

  private View likeView;

  @UiThread
  public CircleBeautyBarCommentHead_ViewBinding(CircleBeautyBarCommentHead target) {
    this(target, target);
  }

  @UiThread
  public CircleBeautyBarCommentHead_ViewBinding(final CircleBeautyBarCommentHead target,
      View source) {
    this.target = target;

    View view;
    target.mCirclePostLayout = Utils.findRequiredViewAsType(source, R.id.circlePostLayout, "field 'mCirclePostLayout'", LinearLayout.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'mUserImage'", ImageView.class);
    target.mbeautyTitle = Utils.findRequiredViewAsType(source, R.id.beautyTitle, "field 'mbeautyTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPostedTitle = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'mPostedTitle'", TextView.class);
    target.mPostedReply = Utils.findRequiredViewAsType(source, R.id.postedReply, "field 'mPostedReply'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // likeImage is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept in likeView for the listener.
    view = Utils.findRequiredView(source, R.id.likeImage, "field 'mLikeImage' and method 'onPointBtnClick'");
    target.mLikeImage = Utils.castView(view, R.id.likeImage, "field 'mLikeImage'", ImageView.class);
    likeView = view;
    // Debouncing drops a repeat tap that arrives before the previous one is dispatched, so a fast
    // double tap sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointBtnClick();
      }
    });
    target.mHowManyLiked = Utils.findRequiredViewAsType(source, R.id.howManyLiked, "field 'mHowManyLiked'", TextView.class);
    target.mCirclePostUseLayout = Utils.findRequiredViewAsType(source, R.id.circlePostUseLayout, "field 'mCirclePostUseLayout'", RelativeLayout.class);
    target.mIncludeDetailVideoView = Utils.findRequiredViewAsType(source, R.id.includeDetailVideoView, "field 'mIncludeDetailVideoView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleBeautyBarCommentHead target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCirclePostLayout = null;
    target.mUserImage = null;
    target.mbeautyTitle = null;
    target.mTime = null;
    target.mPostedTitle = null;
    target.mPostedReply = null;
    target.mLinearLayout = null;
    target.mRecyclerView = null;
    target.mLikeImage = null;
    target.mHowManyLiked = null;
    target.mCirclePostUseLayout = null;
    target.mIncludeDetailVideoView = null;

    // The listener is removed through the saved view, since mLikeImage was already nulled above.
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
