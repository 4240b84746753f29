/*
 * Connects a MessageAdapter.InfomatHolderView to the views of its row and later disconnects them.
 * The constructor finds each required id in source and stores the typed view into the matching
 * holder field. unbind nulls those fields and forgets the holder. ButterKnife.bind in the holder's
 * constructor builds it, so the fields are ready as soon as the holder exists.
 */
package com.fendaren.fendaren.ui.activity.my.message;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class MessageAdapter$InfomatHolderView_ViewBinding implements Unbinder {
  private MessageAdapter.InfomatHolderView target;

  @UiThread
  public MessageAdapter$InfomatHolderView_ViewBinding(MessageAdapter.InfomatHolderView target,
      View source) {
    this.target = target;

    // A missing id throws IllegalStateException that names the field; there is no rl_comment
    // lookup here, so a layout without that id still binds.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.image_pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'image_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.InfomatHolderView target = this.target;
    // Calling unbind twice throws; target is cleared before the fields, so the second call is
    // caught.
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
    target.radio = null;
  }
}
