/*
 * Binds the popup's background layout and option list from the inflated root view into
 * PhotoSelectView's fields, and clears them in unbind. No click listeners are attached here, since
 * PhotoSelectView sets its own, so unbind only nulls fields.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PhotoSelectView_ViewBinding implements Unbinder {
  private PhotoSelectView target;

  @UiThread
  public PhotoSelectView_ViewBinding(PhotoSelectView target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is of the wrong type.
    target.mViewPopBg = Utils.findRequiredViewAsType(source, R.id.viewPopBg, "field 'mViewPopBg'", RelativeLayout.class);
    target.mContentRecycleView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'mContentRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectView target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPopBg = null;
    target.mContentRecycleView = null;
  }
}
