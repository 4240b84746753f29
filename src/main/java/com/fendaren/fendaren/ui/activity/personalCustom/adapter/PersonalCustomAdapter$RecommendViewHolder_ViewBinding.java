/*
 * Binds a PersonalCustomAdapter.RecommendViewHolder's four view fields to views found by id inside
 * the row view, and clears them again on unbind. The constructor does every lookup at once. unbind
 * may run only once, because it nulls the stored target and throws if called a second time.
 */
package com.fendaren.fendaren.ui.activity.personalCustom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PersonalCustomAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private PersonalCustomAdapter.RecommendViewHolder target;

  @UiThread
  public PersonalCustomAdapter$RecommendViewHolder_ViewBinding(PersonalCustomAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field description if the row has no view with that
    // id. The found view is cast to the named class.
    target.recomendItemLayout = Utils.findRequiredViewAsType(source, R.id.recommendItemLayout, "field 'recomendItemLayout'", RelativeLayout.class);
    target.imageRecommend = Utils.findRequiredViewAsType(source, R.id.imageRecommend, "field 'imageRecommend'", ImageView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.imageCheck, "field 'imageCheck'", ImageView.class);
    target.imageRecommendTxt = Utils.findRequiredViewAsType(source, R.id.imageRecommendText, "field 'imageRecommendTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCustomAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    target.recomendItemLayout = null;
    target.imageRecommend = null;
    target.imageCheck = null;
    target.imageRecommendTxt = null;
  }
}
