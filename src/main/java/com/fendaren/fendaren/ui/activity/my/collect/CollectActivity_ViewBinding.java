/*
 * Wires CollectActivity's view fields to views found under a source view, which defaults to the
 * window's decor view, and sends clicks on the back area and the right toolbar title to
 * onViewClicked. Each required lookup throws if the id is absent or the view has another type.
 * unbind reverses the wiring and may run only once.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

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
import com.fendaren.fendaren.ui.view.NoScrollViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept so unbind can detach the back area's listener; rightTitleView serves the toolbar title
   * the same way.
   */
  private View backView;

  private View rightTitleView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.commonBackImg, "field 'commonBackImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rl_commonBackImg' and method 'onViewClicked'");
    target.rl_commonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rl_commonBackImg'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toobarRightTitle, "field 'toobarRightTitle' and method 'onViewClicked'");
    target.toobarRightTitle = Utils.castView(view, R.id.toobarRightTitle, "field 'toobarRightTitle'", TextView.class);
    rightTitleView = view;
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
    CollectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollIndicatorView = null;
    target.viewPager = null;
    target.commonBackImg = null;
    target.rl_commonBackImg = null;
    target.toobarTitle = null;
    target.toobarRightTitle = null;

    // Detaching the listeners drops the inner classes that hold target, so nothing here still
    // points at the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
