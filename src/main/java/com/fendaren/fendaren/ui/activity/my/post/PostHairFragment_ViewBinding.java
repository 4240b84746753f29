/*
 * Binds PostHairFragment's annotated fields to views found in a source view and routes clicks on
 * tv_delNumber and tv_delAll to onViewClicked through debouncing listeners. Missing views fail at
 * construction through the required-view lookups. unbind nulls the fields and detaches both
 * listeners.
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

public class PostHairFragment_ViewBinding implements Unbinder {
  private PostHairFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View delNumberView;

  private View delAllView;

  @UiThread
  public PostHairFragment_ViewBinding(final PostHairFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // tv_delNumber is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_delNumber, "field 'tv_delNumber' and method 'onViewClicked'");
    target.tv_delNumber = Utils.castView(view, R.id.tv_delNumber, "field 'tv_delNumber'", TextView.class);
    delNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rldel = Utils.findRequiredViewAsType(source, R.id.rldel, "field 'rldel'", RelativeLayout.class);
    target.requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);
    view = Utils.findRequiredView(source, R.id.tv_delAll, "method 'onViewClicked'");
    delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostHairFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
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
