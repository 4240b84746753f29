/*
 * Binds the two ImageViews of CircleImageAdapter.ImageHolderView from its item view and nulls them
 * again on unbind, which throws if called twice.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleImageAdapter$ImageHolderView_ViewBinding implements Unbinder {
  private CircleImageAdapter.ImageHolderView target;

  @UiThread
  public CircleImageAdapter$ImageHolderView_ViewBinding(CircleImageAdapter.ImageHolderView target,
      View source) {
    this.target = target;

    // Both lookups fail at bind time if the inflated layout lacks R.id.Image or R.id.imaged,
    // rather than leaving the holder fields null.
    target.image = Utils.findRequiredViewAsType(source, R.id.Image, "field 'image'", ImageView.class);
    target.imageD = Utils.findRequiredViewAsType(source, R.id.imaged, "field 'imageD'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleImageAdapter.ImageHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageD = null;
  }
}
