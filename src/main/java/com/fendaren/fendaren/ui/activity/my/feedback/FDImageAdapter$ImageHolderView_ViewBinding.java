/*
 * Binds the two image views of an FDImageAdapter.ImageHolderView from its item view and clears
 * them on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class FDImageAdapter$ImageHolderView_ViewBinding implements Unbinder {
  private FDImageAdapter.ImageHolderView target;

  @UiThread
  public FDImageAdapter$ImageHolderView_ViewBinding(FDImageAdapter.ImageHolderView target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view lacks that id. So
    // view_circle_image_item, which FDImageAdapter inflates for every holder, must contain both
    // R.id.Image and R.id.imaged.
    target.image = Utils.findRequiredViewAsType(source, R.id.Image, "field 'image'", ImageView.class);
    target.imageD = Utils.findRequiredViewAsType(source, R.id.imaged, "field 'imageD'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FDImageAdapter.ImageHolderView target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageD = null;
  }
}
