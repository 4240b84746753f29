/*
 * Wires a CircleTodayPostAdapter.PostHolderView to its row layout for ButterKnife. The constructor
 * looks up nine views in source by resource id and stores each one in the matching holder field.
 * unbind reverses this by setting the same fields to null. The target reference works as a
 * one-shot flag: it is cleared on the first unbind, so a second unbind throws.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleTodayPostAdapter$PostHolderView_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value means the bindings have already been cleared.
   */
  private CircleTodayPostAdapter.PostHolderView target;

  @UiThread
  public CircleTodayPostAdapter$PostHolderView_ViewBinding(CircleTodayPostAdapter.PostHolderView target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not the given type; the quoted text
    // names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'tv_title'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'tv_place'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'tv_time'", TextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", TextView.class);
    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTodayPostAdapter.PostHolderView target = this.target;
    // The target is cleared just below, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_place = null;
    target.tv_time = null;
    target.tv_contect = null;
    target.recommendImage2 = null;
    target.recommendImage1 = null;
    target.recommendImage3 = null;
    target.radio = null;
    target.linearLayout = null;
  }
}
