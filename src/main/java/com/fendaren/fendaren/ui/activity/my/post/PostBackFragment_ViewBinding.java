/*
 * Connects PostBackFragment's view fields to the views in its layout and routes taps on the
 * delete-count and select-all buttons to onViewClicked. The constructor looks up each view by id
 * and throws an exception naming the field when a required view is missing or of the wrong type.
 * unbind reverses this once: it nulls the fields and detaches both click listeners.
 */
package com.fendaren.fendaren.ui.activity.my.post;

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

public class PostBackFragment_ViewBinding implements Unbinder {
  private PostBackFragment target;

  private View delNumberView;

  /**
   * Kept only so unbind can remove the click listener, because the fragment has no field for
   * tv_delAll.
   */
  private View delAllView;

  @UiThread
  public PostBackFragment_ViewBinding(final PostBackFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delNumber, "field 'tv_delNumber' and method 'onViewClicked'");
    target.tv_delNumber = Utils.castView(view, R.id.tv_delNumber, "field 'tv_delNumber'", TextView.class);
    delNumberView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rldel = Utils.findRequiredViewAsType(source, R.id.rldel, "field 'rldel'", RelativeLayout.class);
    target.requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);
    view = Utils.findRequiredView(source, R.id.tv_delAll, "method 'onViewClicked'");
    delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostBackFragment target = this.target;
    // A second unbind throws instead of running against a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tv_delNumber = null;
    target.rldel = null;
    target.requestResult = null;

    delNumberView.setOnClickListener(null);
    delNumberView = null;
    delAllView.setOnClickListener(null);
    delAllView = null;
  }
}
