/*
 * Connects the reply-row ViewHolder to its views. The constructor looks up seven views in the row
 * by id and stores them in the holder's fields. It also sends clicks on the upvote view to the
 * holder's onCommentUpvoteClick. ButterKnife.bind in the ViewHolder constructor creates this
 * binding, and unbind clears the fields and the listener and can succeed only once.
 */
package com.fendaren.fendaren.ui.activity.home.commentReply;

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

public class CommentReplyListView$CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  private CommentReplyListView.CommentReplyAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from the upvote view.
   */
  private View upvoteView;

  @UiThread
  public CommentReplyListView$CommentReplyAdapter$ViewHolder_ViewBinding(final CommentReplyListView.CommentReplyAdapter.ViewHolder target,
                                                                          View source) {
    this.target = target;

    View view;
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    target.replyUserImg = Utils.findRequiredViewAsType(source, R.id.replyUserImage, "field 'replyUserImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // Fetched as a plain View first because the same view both fills commentLike and receives the
    // click listener; if the layout lacks the id, the lookup fails with an exception naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.commentUpvote, "field 'commentLike' and method 'onCommentUpvoteClick'");
    target.commentLike = Utils.castView(view, R.id.commentUpvote, "field 'commentLike'", TextView.class);
    upvoteView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it after a handled
    // click, so a quick double tap runs the handler once.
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
    CommentReplyListView.CommentReplyAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.replyUserImg = null;
    target.userName = null;
    target.commentLike = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentCount = null;

    upvoteView.setOnClickListener(null);
    upvoteView = null;
  }
}
