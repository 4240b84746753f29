/*
 * Connects UserOperateView's background layout and option list to its fields, and routes
 * background taps to onViewBgListeners. The background view is also kept in this class so unbind
 * can detach its listener. unbind nulls the target's two fields and removes that listener, and a
 * second call throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class UserOperateView_ViewBinding implements Unbinder {
  private UserOperateView target;

  /**
   * Kept only so unbind can remove the background click listener.
   */
  private View viewPopBgView;

  @UiThread
  public UserOperateView_ViewBinding(final UserOperateView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewPopBg, "field 'mViewPopBg' and method 'onViewBgListeners'");
    target.mViewPopBg = Utils.castView(view, R.id.viewPopBg, "field 'mViewPopBg'", RelativeLayout.class);
    viewPopBgView = view;
    // Debouncing drops rapid repeat taps on the background. onViewBgListeners also returns early
    // once the view is detached, so a second tap that gets through does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewBgListeners();
      }
    });
    target.mContentRecycleView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'mContentRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOperateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPopBg = null;
    target.mContentRecycleView = null;

    // Removing the listener drops its reference to the captured target, so the background view no
    // longer reaches the popup object.
    viewPopBgView.setOnClickListener(null);
    viewPopBgView = null;
  }
}
