/*
 * Connects a MessageAdapter.NoticeHolderView to six views of the notice row and later releases
 * them. The constructor fills each holder field from source by id, with the view cast to the
 * field's type. unbind nulls them all and forgets the holder.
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

public class MessageAdapter$NoticeHolderView_ViewBinding implements Unbinder {
  private MessageAdapter.NoticeHolderView target;

  @UiThread
  public MessageAdapter$NoticeHolderView_ViewBinding(MessageAdapter.NoticeHolderView target,
      View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    // This holder reads R.id.image rather than image_pic, so the notice layout needs an image view
    // with that id or the lookup throws IllegalStateException.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.NoticeHolderView target = this.target;
    // A repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.image = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.radio = null;
  }
}
