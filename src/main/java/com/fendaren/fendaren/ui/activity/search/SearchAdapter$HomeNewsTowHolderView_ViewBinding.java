/*
 * Fills the six view fields of a SearchAdapter.HomeNewsTowHolderView from its row view, and nulls
 * them again in unbind. Each lookup throws if its id is absent under source or the view has the
 * wrong type. A second unbind throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.MyTextView;

public class SearchAdapter$HomeNewsTowHolderView_ViewBinding implements Unbinder {
  private SearchAdapter.HomeNewsTowHolderView target;

  @UiThread
  public SearchAdapter$HomeNewsTowHolderView_ViewBinding(SearchAdapter.HomeNewsTowHolderView target,
      View source) {
    this.target = target;

    // The title id here is recommendTitle, which is different from the three-image holder's
    // recommendHeadTitle.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'tv_title'", MyTextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.recommendPlace, "field 'tv_place'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'tv_time'", TextView.class);
    target.tv_Number = Utils.findRequiredViewAsType(source, R.id.recommendCommentNumber, "field 'tv_Number'", TextView.class);
    // A single image view, filled with the item's whole picture value by SearchAdapter.
    target.recommendImg = Utils.findRequiredViewAsType(source, R.id.recommendImg, "field 'recommendImg'", ImageView.class);
    target.recommendCancel = Utils.findRequiredViewAsType(source, R.id.recommendCancel, "field 'recommendCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.HomeNewsTowHolderView target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_place = null;
    target.tv_time = null;
    target.tv_Number = null;
    target.recommendImg = null;
    target.recommendCancel = null;
  }
}
