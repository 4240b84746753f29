/*
 * Connects a MessageAdapter.TopicHolderView to the views of the topic row and later releases them.
 * The constructor looks up each required id in source and stores the cast view in the holder field
 * of the same name. unbind clears all of those fields and the held target. ButterKnife.bind in the
 * holder's constructor creates this object, so the lookups happen once per holder, not once per
 * bind.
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

public class MessageAdapter$TopicHolderView_ViewBinding implements Unbinder {
  private MessageAdapter.TopicHolderView target;

  @UiThread
  public MessageAdapter$TopicHolderView_ViewBinding(MessageAdapter.TopicHolderView target,
      View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.image_pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'image_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // tv_type_title is looked up only for this holder, so the topic layout must define it; a
    // missing id throws IllegalStateException naming the field.
    target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.TopicHolderView target = this.target;
    // Unbinding a second time throws; this.target is nulled first to mark the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.image_pic = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_type_title = null;
    target.tv_contect = null;
    target.tv_time = null;
    target.tv_content = null;
    target.radio = null;
  }
}
