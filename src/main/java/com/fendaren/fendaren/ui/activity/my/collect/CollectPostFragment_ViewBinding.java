/*
 * Binds the fragment's annotated view fields by id from the inflated layout and routes clicks on
 * the two delete-bar views to onViewClicked through debouncing listeners. unbind reverses this: it
 * nulls the fields and detaches both listeners, and it may run only once per binding.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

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

public class CollectPostFragment_ViewBinding implements Unbinder {
  private CollectPostFragment target;

  /**
   * Kept so that unbind can detach the listener; this field and the next are the views for
   * tv_delNumber and tv_delAll, set in that order.
   */
  private View view2131231711;

  private View view2131231710;

  @UiThread
  public CollectPostFragment_ViewBinding(final CollectPostFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or its view has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delNumber, "field 'tv_delNumber' and method 'onViewClicked'");
    target.tv_delNumber = Utils.castView(view, R.id.tv_delNumber, "field 'tv_delNumber'", TextView.class);
    view2131231711 = view;
    // The debouncing listener drops rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delAll, "field 'tv_delAll' and method 'onViewClicked'");
    target.tv_delAll = Utils.castView(view, R.id.tv_delAll, "field 'tv_delAll'", TextView.class);
    view2131231710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rldel = Utils.findRequiredViewAsType(source, R.id.rldel, "field 'rldel'", RelativeLayout.class);
    target.requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPostFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tv_delNumber = null;
    target.tv_delAll = null;
    target.rldel = null;
    target.requestResult = null;

    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231710.setOnClickListener(null);
    view2131231710 = null;
  }
}
