/*
 * Finds the row's content TextView by id in the given view and stores it in the holder's field.
 * unbind later clears that field, and each binding instance serves one holder.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CirclePostUserOperateAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private CirclePostUserOperateAdapter.UserViewHolder target;

  @UiThread
  public CirclePostUserOperateAdapter$UserViewHolder_ViewBinding(
      CirclePostUserOperateAdapter.UserViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind sees null and throws
    // instead of clearing the holder twice.
    CirclePostUserOperateAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
