/*
 * Connects a MessageAdapter.CommentHolderView to the views of its row layout and later disconnects
 * them. The constructor looks up each required id inside source and stores that view, cast to the
 * field's type, into the holder. unbind then drops every one of those references and the holder
 * itself. ButterKnife.bind in the holder's constructor creates this object, so the holder's fields
 * are filled before that constructor returns.
 */
package com.fendaren.fendaren.ui.activity.my.message;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class MessageAdapter$CommentHolderView_ViewBinding implements Unbinder {
  private MessageAdapter.CommentHolderView target;

  @UiThread
  public MessageAdapter$CommentHolderView_ViewBinding(MessageAdapter.CommentHolderView target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if source lacks the id, so the
    // inflated layout must contain all ten ids, rl_comment included.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.image_pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'image_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.CommentHolderView target = this.target;
    // A second unbind fails here; clearing this.target before the fields marks the binding as
    // spent, so the repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.image_pic = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_contect = null;
    target.tv_time = null;
    target.tv_content = null;
    target.rl_comment = null;
    target.radio = null;
  }
}
