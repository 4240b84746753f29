/*
 * Looks up the fragment's views by id and stores them on its fields, and sends clicks on the
 * delete and select-all controls to onViewClicked through debouncing listeners. unbind undoes all
 * of this and may run only once.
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

public class CollectEnshrineFragment_ViewBinding implements Unbinder {
  private CollectEnshrineFragment target;

  /**
   * The delete view is kept here so unbind can detach its click listener after the fragment's
   * fields are cleared.
   */
  private View viewDelNumber;

  private View viewDelAll;

  @UiThread
  public CollectEnshrineFragment_ViewBinding(final CollectEnshrineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // One view serves as both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_delNumber, "field 'tv_delNumber' and method 'onViewClicked'");
    target.tv_delNumber = Utils.castView(view, R.id.tv_delNumber, "field 'tv_delNumber'", TextView.class);
    viewDelNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delAll, "field 'tv_delAll' and method 'onViewClicked'");
    target.tv_delAll = Utils.castView(view, R.id.tv_delAll, "field 'tv_delAll'", TextView.class);
    viewDelAll = view;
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
    CollectEnshrineFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tv_delNumber = null;
    target.tv_delAll = null;
    target.rldel = null;
    target.requestResult = null;

    // Both listeners are removed so the views stop calling back into the fragment.
    viewDelNumber.setOnClickListener(null);
    viewDelNumber = null;
    viewDelAll.setOnClickListener(null);
    viewDelAll = null;
  }
}
