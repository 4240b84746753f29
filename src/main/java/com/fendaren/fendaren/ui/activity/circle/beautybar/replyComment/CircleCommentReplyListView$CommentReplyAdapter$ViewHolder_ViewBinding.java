/*
 * Binds a reply row's ViewHolder to its inflated layout. The constructor looks up eight views by
 * id, assigns each to a holder field and routes clicks on the upvote view to onCommentUpvoteClick.
 * unbind reverses this by nulling each field and detaching the listener, and it may be called only
 * once.
 */
package com.fendaren.fendaren.ui.activity.circle.beautybar.replyComment;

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

public class CircleCommentReplyListView$CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleCommentReplyListView.CommentReplyAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the upvote view.
   */
  private View commentUpvote;

  @UiThread
  public CircleCommentReplyListView$CommentReplyAdapter$ViewHolder_ViewBinding(final CircleCommentReplyListView.CommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    target.replyCommentLayout = Utils.findRequiredViewAsType(source, R.id.replyCommentLayout, "field 'replyCommentLayout'", RelativeLayout.class);
    target.replyUserImg = Utils.findRequiredViewAsType(source, R.id.replyUserImage, "field 'replyUserImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // Looked up as a plain View first because it serves two bindings: the commentLike field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.commentUpvote, "field 'commentLike' and method 'onCommentUpvoteClick'");
    target.commentLike = Utils.castView(view, R.id.commentUpvote, "field 'commentLike'", TextView.class);
    commentUpvote = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onCommentUpvoteClick once.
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
    CircleCommentReplyListView.CommentReplyAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.replyCommentLayout = null;
    target.replyUserImg = null;
    target.userName = null;
    target.commentLike = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentCount = null;

    // The listener holds a reference to target, so it is detached here along with the field
    // references.
    commentUpvote.setOnClickListener(null);
    commentUpvote = null;
  }
}
