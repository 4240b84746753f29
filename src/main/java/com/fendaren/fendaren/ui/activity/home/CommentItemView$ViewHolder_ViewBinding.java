/*
 * Wires a CommentItemView.ViewHolder to the views of one inflated comment row. The constructor
 * looks up each required view in source by id, casts it to the holder's field type and assigns it,
 * and attaches click listeners to the row layout and the upvote view that forward to the holder's
 * reply and upvote handlers. unbind reverses this by nulling the holder's fields and detaching
 * both listeners. It works once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.home;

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

public class CommentItemView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommentItemView.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener from the row layout, since the holder's own field
   * is nulled first.
   */
  private View commentLayoutView;

  private View commentUpvoteView;

  @UiThread
  public CommentItemView$ViewHolder_ViewBinding(final CommentItemView.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string goes into that error so it names both the field and the handler that depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout' and method 'onCommentReplyClick'");
    target.commentLayout = Utils.castView(view, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    commentLayoutView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run on the main thread, so a quick double tap reaches onCommentReplyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentReplyClick(v);
      }
    });
    target.replyUserImg = Utils.findRequiredViewAsType(source, R.id.replyUserImage, "field 'replyUserImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentUpvote, "field 'commentLike' and method 'onCommentUpvoteClick'");
    target.commentLike = Utils.castView(view, R.id.commentUpvote, "field 'commentLike'", TextView.class);
    commentUpvoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentUpvoteClick(v);
      }
    });
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentItemView.ViewHolder target = this.target;
    // Guards against a second unbind; without it the listener views below, already null, would
    // throw a less clear NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.replyUserImg = null;
    target.userName = null;
    target.commentLike = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentCount = null;

    // The listener views are cleared after the holder fields because they are separate references
    // kept only for this step.
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    commentUpvoteView.setOnClickListener(null);
    commentUpvoteView = null;
  }
}
