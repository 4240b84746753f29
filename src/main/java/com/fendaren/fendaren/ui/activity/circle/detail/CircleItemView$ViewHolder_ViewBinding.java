/*
 * Connects the views of one circle post item layout to the fields of CircleItemView.ViewHolder and
 * sends clicks on the item's root layout to the holder's click handler. unbind undoes this. The
 * constructor must run before any holder field is read. unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleItemView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and a null value marks the
   * binding as already cleared.
   */
  private CircleItemView.ViewHolder target;

  /**
   * Root item view that carries the click listener, kept so that unbind can detach that listener.
   */
  private View circleItemLayoutView;

  @UiThread
  public CircleItemView$ViewHolder_ViewBinding(final CircleItemView.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string names
    // both the field and the click method so that the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.circleItemLayout, "field 'circleItemLayout' and method 'onCircleItemLayoutClick'");
    target.circleItemLayout = Utils.castView(view, R.id.circleItemLayout, "field 'circleItemLayout'", RelativeLayout.class);
    circleItemLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // forwards the clicked view to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCircleItemLayoutClick(v);
      }
    });
    target.postedTitle = Utils.findRequiredViewAsType(source, R.id.postedTitle, "field 'postedTitle'", TextView.class);
    target.postedContent = Utils.findRequiredViewAsType(source, R.id.postedContent, "field 'postedContent'", TextView.class);
    target.recommendImage1 = Utils.findRequiredViewAsType(source, R.id.recommendImage1, "field 'recommendImage1'", ImageView.class);
    target.recommendImage2 = Utils.findRequiredViewAsType(source, R.id.recommendImage2, "field 'recommendImage2'", ImageView.class);
    target.recommendImage3 = Utils.findRequiredViewAsType(source, R.id.recommendImage3, "field 'recommendImage3'", ImageView.class);
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommendName, "field 'recommendName'", TextView.class);
    target.recommendTime = Utils.findRequiredViewAsType(source, R.id.recommendTime, "field 'recommendTime'", TextView.class);
    // The field postBarCount is bound to the view id replyPostBarCount, so here the field name and
    // the id differ.
    target.postBarCount = Utils.findRequiredViewAsType(source, R.id.replyPostBarCount, "field 'postBarCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleItemView.ViewHolder target = this.target;
    // A second unbind lands here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleItemLayout = null;
    target.postedTitle = null;
    target.postedContent = null;
    target.recommendImage1 = null;
    target.recommendImage2 = null;
    target.recommendImage3 = null;
    target.recommendName = null;
    target.recommendTime = null;
    target.postBarCount = null;

    // Detaching the listener stops the view from keeping the holder reachable through the
    // anonymous click listener.
    circleItemLayoutView.setOnClickListener(null);
    circleItemLayoutView = null;
  }
}
