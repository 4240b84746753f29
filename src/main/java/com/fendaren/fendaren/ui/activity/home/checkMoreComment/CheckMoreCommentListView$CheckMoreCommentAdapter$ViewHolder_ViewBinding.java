/*
 * Binds a comment row's ViewHolder fields to views in the row layout, and sends clicks on the like
 * count to onCommentUpvoteClick. ButterKnife.bind in the ViewHolder constructor reaches this
 * class. The adapter binds once per inflated row and reuses the holder from the view tag
 * afterwards. commentUpvote is both a field and a click target. It is looked up once, cast to
 * TextView for commentLike and given the listener. unbind clears each field and the listener.
 */
package com.fendaren.fendaren.ui.activity.home.checkMoreComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CheckMoreCommentListView$CheckMoreCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckMoreCommentListView.CheckMoreCommentAdapter.ViewHolder target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View commentUpvoteView;

  @UiThread
  public CheckMoreCommentListView$CheckMoreCommentAdapter$ViewHolder_ViewBinding(final CheckMoreCommentListView.CheckMoreCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    target.replyUserImg = Utils.findRequiredViewAsType(source, R.id.replyUserImage, "field 'replyUserImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses.
    commentUpvoteView = Utils.findRequiredView(source, R.id.commentUpvote, "field 'commentLike' and method 'onCommentUpvoteClick'");
    target.commentLike = Utils.castView(commentUpvoteView, R.id.commentUpvote, "field 'commentLike'", TextView.class);
    commentUpvoteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because the handler reads the comment stored in its tag.
        target.onCommentUpvoteClick(clickedView);
      }
    });
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMoreCommentListView.CheckMoreCommentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.replyUserImg = null;
    target.userName = null;
    target.commentLike = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentCount = null;

    // Removing the listener drops its reference to the holder, and through it to the adapter and
    // list.
    commentUpvoteView.setOnClickListener(null);
    commentUpvoteView = null;
  }
}
