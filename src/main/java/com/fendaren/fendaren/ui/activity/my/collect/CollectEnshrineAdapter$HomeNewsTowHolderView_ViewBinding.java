/*
 * Fills the seven view fields of a HomeNewsTowHolderView from its row view, one required lookup
 * per id, and clears them in unbind. Ids such as recommendPlace, recommendTime and radio also
 * occur in the other row binding, but each search stays inside its own source view, so they do not
 * collide.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CollectEnshrineAdapter$HomeNewsTowHolderView_ViewBinding implements Unbinder {
  private CollectEnshrineAdapter.HomeNewsTowHolderView target;

  @UiThread
  public CollectEnshrineAdapter$HomeNewsTowHolderView_ViewBinding(
      CollectEnshrineAdapter.HomeNewsTowHolderView target, View source) {
    this.target = target;

    // Fields with the tv_ prefix map to ids named differently, e.g. tv_Number comes from
    // recommendCommentNumber.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'tv_title'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'tv_place'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'tv_time'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.recommendCommentNumber, "field 'tv_Number'", TextView.class);
    target.recommendImg = Utils.findRequiredViewAsType(source, R.id.recommendImg, "field 'recommendImg'", ImageView.class);
    target.recommendCancel = Utils.findRequiredViewAsType(source, R.id.recommendCancel, "field 'recommendCancel'", ImageView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectEnshrineAdapter.HomeNewsTowHolderView target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no view references once unbound.
    target.tv_title = null;
    target.tv_place = null;
    target.tv_time = null;
    target.tv_Number = null;
    target.recommendImg = null;
    target.recommendCancel = null;
    target.radio = null;
  }
}
