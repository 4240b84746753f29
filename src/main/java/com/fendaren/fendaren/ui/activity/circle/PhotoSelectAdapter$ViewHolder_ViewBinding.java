/*
 * Looks up the single text view of a photo-select list row and stores it in the row holder's
 * content field; unbind clears that field once, and a second call throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PhotoSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoSelectAdapter.ViewHolder target;

  @UiThread
  public PhotoSelectAdapter$ViewHolder_ViewBinding(PhotoSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no content view or it is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
