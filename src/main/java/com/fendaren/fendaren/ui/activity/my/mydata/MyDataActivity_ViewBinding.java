/*
 * Connects MyDataActivity's annotated fields to views of its layout by id and routes taps on the
 * back area to onViewClicked. Each lookup requires its view to exist, so a layout lacking one
 * fails when this binding is built. unbind reverses the work: it nulls the fields, removes the
 * click listener and throws if called a second time.
 */
package com.fendaren.fendaren.ui.activity.my.mydata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  private View rlCommonBackView;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.commonBackImg, "field 'commonBackImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rl_commonBackImg' and method 'onViewClicked'");
    target.rl_commonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rl_commonBackImg'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener.
    rlCommonBackView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled here, which is how a second unbind call is detected.
    this.target = null;

    target.recyclerView = null;
    target.commonBackImg = null;
    target.rl_commonBackImg = null;
    target.toobarTitle = null;

    rlCommonBackView.setOnClickListener(null);
    rlCommonBackView = null;
  }
}
