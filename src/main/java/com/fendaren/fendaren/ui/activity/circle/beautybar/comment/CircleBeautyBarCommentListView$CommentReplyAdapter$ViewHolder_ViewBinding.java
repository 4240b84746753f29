/*
 * Wires the comment row holder's fields to the views inside one inflated comment row and routes
 * taps on the upvote view to the holder's click handler, in the form Butter Knife generates. The
 * constructor looks up each view by id under source and assigns it to the holder; a lookup that
 * finds no view, or a view of the wrong type, fails at once with an exception naming the field.
 * unbind reverses this by clearing every holder field and the upvote listener, and it may run only
 * once per binding.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.comment;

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

public class CircleBeautyBarCommentListView$CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private CircleBeautyBarCommentListView.CommentReplyAdapter.ViewHolder target;

  /**
   * Kept apart from the holder's commentLike field so unbind can still detach the click listener
   * after that field has been cleared.
   */
  private View commentUpvoteView;

  @UiThread
  public CircleBeautyBarCommentListView$CommentReplyAdapter$ViewHolder_ViewBinding(CircleBeautyBarCommentListView.CommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.quickSendPostLayout = Utils.findRequiredViewAsType(source, R.id.quickSendPostView, "field 'quickSendPostLayout'", RelativeLayout.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.emptyViewText, "field 'emptyViewText'", TextView.class);
    target.postCommentLayout = Utils.findRequiredViewAsType(source, R.id.postCommentLayout, "field 'postCommentLayout'", RelativeLayout.class);
    target.replyPostLayoutp = Utils.findRequiredViewAsType(source, R.id.replyPostLayout, "field 'replyPostLayoutp'", RelativeLayout.class);
    target.commentLine = Utils.findRequiredView(source, R.id.commentLine, "field 'commentLine'");
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    target.reliesCount = Utils.findRequiredViewAsType(source, R.id.repliesCount, "field 'reliesCount'", TextView.class);
    target.replyTimeDesc = Utils.findRequiredViewAsType(source, R.id.replyTimeDesc, "field 'replyTimeDesc'", TextView.class);
    target.replyUserImg = Utils.findRequiredViewAsType(source, R.id.replyUserImage, "field 'replyUserImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // The upvote view is both assigned to a field and given a listener, so it is fetched first as
    // a plain View and cast afterwards.
    view = Utils.findRequiredView(source, R.id.commentUpvote, "field 'commentLike' and method 'onCommentUpvoteClick'");
    target.commentLike = Utils.castView(view, R.id.commentUpvote, "field 'commentLike'", TextView.class);
    commentUpvoteView = view;
    // Debounced so that rapid repeated taps on the upvote view reach onCommentUpvoteClick once
    // instead of sending several upvote requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentUpvoteClick(clicked);
      }
    });
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleBeautyBarCommentListView.CommentReplyAdapter.ViewHolder target = this.target;
    // Calling unbind twice is an error, because target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickSendPostLayout = null;
    target.emptyViewText = null;
    target.postCommentLayout = null;
    target.replyPostLayoutp = null;
    target.commentLine = null;
    target.commentLayout = null;
    target.reliesCount = null;
    target.replyTimeDesc = null;
    target.replyUserImg = null;
    target.userName = null;
    target.commentLike = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentCount = null;

    commentUpvoteView.setOnClickListener(null);
    commentUpvoteView = null;
  }
}
