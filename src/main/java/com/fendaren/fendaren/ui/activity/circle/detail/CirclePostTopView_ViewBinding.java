/*
 * Binds CirclePostTopView's text field and its two click handlers to the overlay layout, and
 * detaches them in unbind. Taps on setText and viewUserSetBg go through DebouncingOnClickListener
 * to onClickText and onViewBgListeners.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CirclePostTopView_ViewBinding implements Unbinder {
  private CirclePostTopView target;

  private View setTextView;
  private View bgView;

  @UiThread
  public CirclePostTopView_ViewBinding(final CirclePostTopView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setText, "field 'mSetText' and method 'onClickText'");
    target.mSetText = Utils.castView(view, R.id.setText, "field 'mSetText'", TextView.class);
    setTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
    // viewUserSetBg has no field, so its view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.viewUserSetBg, "method 'onViewBgListeners'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBgListeners();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePostTopView target = this.target;
    // A second unbind throws because target is cleared first. After unbind, mSetText is null, so
    // the overlay must not update its text again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetText = null;

    setTextView.setOnClickListener(null);
    setTextView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
