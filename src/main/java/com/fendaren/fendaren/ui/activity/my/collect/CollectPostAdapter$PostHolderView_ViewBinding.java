/*
 * Looks up each view of a post row by id and stores it on the matching PostHolderView field.
 * unbind nulls those fields again, and throws if it is called a second time.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CollectPostAdapter$PostHolderView_ViewBinding implements Unbinder {
  private CollectPostAdapter.PostHolderView target;

  @UiThread

  public CollectPostAdapter$PostHolderView_ViewBinding(CollectPostAdapter.PostHolderView target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there has a different type, so
    // the layout must contain all ten views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    target.includeVideoView = Utils.findRequiredViewAsType(source, R.id.includeVideoView, "field 'includeVideoView'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    CollectPostAdapter.PostHolderView target = this.target;
    // target is nulled first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_circle = null;
    target.tv_contect = null;
    target.tv_time = null;
    target.radio = null;
    target.recommendImage2 = null;
    target.recommendImage1 = null;
    target.recommendImage3 = null;
    target.includeVideoView = null;
    target.image = null;
  }
}
