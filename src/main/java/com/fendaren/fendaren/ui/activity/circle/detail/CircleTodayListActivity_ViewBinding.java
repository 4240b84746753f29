/*
 * Connects CircleTodayListActivity's annotated fields to views found by id. Taps on the back
 * button, the right toolbar label and the confirm bar are routed to its onViewClicked, which tells
 * them apart by view id. The single-argument constructor searches the activity's whole decor view.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind nulls
 * every bound field on the activity and may run only once.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CircleTodayListActivity_ViewBinding implements Unbinder {
  private CircleTodayListActivity target;

  private View rlCommonBackImgView;

  private View toobarRightTitleView;

  private View rlSelectedView;

  @UiThread
  public CircleTodayListActivity_ViewBinding(CircleTodayListActivity target) {
    // Binding against the decor view means any view in the activity's window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleTodayListActivity_ViewBinding(final CircleTodayListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rlCommonBackImg' and method 'onViewClicked'");
    target.rlCommonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rlCommonBackImg'", RelativeLayout.class);
    rlCommonBackImgView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the next frame,
    // so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toobarRightTitle, "field 'toobarRightTitle' and method 'onViewClicked'");
    target.toobarRightTitle = Utils.castView(view, R.id.toobarRightTitle, "field 'toobarRightTitle'", TextView.class);
    toobarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected, "field 'rlSelected' and method 'onViewClicked'");
    target.rlSelected = Utils.castView(view, R.id.rl_selected, "field 'rlSelected'", RelativeLayout.class);
    rlSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTodayListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.rlCommonBackImg = null;
    target.toobarTitle = null;
    target.toobarRightTitle = null;
    target.rlSelected = null;
    target.requestResult = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, and the view
    // references are then released too.
    rlCommonBackImgView.setOnClickListener(null);
    rlCommonBackImgView = null;
    toobarRightTitleView.setOnClickListener(null);
    toobarRightTitleView = null;
    rlSelectedView.setOnClickListener(null);
    rlSelectedView = null;
  }
}
