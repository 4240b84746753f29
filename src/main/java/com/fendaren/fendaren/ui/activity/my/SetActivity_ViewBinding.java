/*
 * Wires SetActivity to its layout. The constructor finds each required view in source, stores it
 * in the activity's field, and for clickable rows attaches a DebouncingOnClickListener that
 * forwards to onViewClicked. Each clickable view is also kept in a field of this class so that
 * unbind can detach its listener, including textSizeLayout, which has no activity field. target
 * stays non-null from construction until unbind, and unbind may succeed only once.
 */
package com.fendaren.fendaren.ui.activity.my;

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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SetActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View rlDataView;
  private View rlBindView;
  private View passwordSetView;
  private View rlExitView;
  private View commonBackView;
  private View passwordModifyView;
  private View passwordForgetView;
  private View rlClearView;
  private View rlUpdateView;
  private View textSizeView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is the window's root, so every content view can be found only if
    // setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before it is stored in the
    // activity.
    target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    rlDataView = view;
    // Repeat taps that arrive before the previous click has been dispatched are dropped, so a
    // double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'rlBind' and method 'onViewClicked'");
    target.rlBind = Utils.castView(view, R.id.rl_bind, "field 'rlBind'", RelativeLayout.class);
    rlBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_set, "field 'rl_password_set' and method 'onViewClicked'");
    target.rl_password_set = Utils.castView(view, R.id.rl_password_set, "field 'rl_password_set'", RelativeLayout.class);
    passwordSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rlExit' and method 'onViewClicked'");
    target.rlExit = Utils.castView(view, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference is kept here
    // because there is no listener to remove.
    target.textdata02 = Utils.findRequiredViewAsType(source, R.id.textdata02, "field 'textdata02'", TextView.class);
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.commonBackImg, "field 'commonBackImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rl_commonBackImg' and method 'onViewClicked'");
    target.rl_commonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rl_commonBackImg'", RelativeLayout.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_password_modify, "field 'rlPasswordModify' and method 'onViewClicked'");
    target.rlPasswordModify = Utils.castView(view, R.id.rl_password_modify, "field 'rlPasswordModify'", RelativeLayout.class);
    passwordModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_forget, "field 'rlPasswordForget' and method 'onViewClicked'");
    target.rlPasswordForget = Utils.castView(view, R.id.rl_password_forget, "field 'rlPasswordForget'", RelativeLayout.class);
    passwordForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textSizeLayout is bound only for its click and has no field in the activity, so the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.textSizeLayout, "method 'onViewClicked'");
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws IllegalStateException instead of working on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call trips the guard above.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.rlData = null;
    target.rlBind = null;
    target.rl_password_set = null;
    target.rlExit = null;
    target.textdata02 = null;
    target.commonBackImg = null;
    target.rl_commonBackImg = null;
    target.toobarTitle = null;
    target.rlPasswordModify = null;
    target.rlPasswordForget = null;
    target.rlClear = null;
    target.rlUpdate = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the activity before the reference is dropped.
    rlDataView.setOnClickListener(null);
    rlDataView = null;
    rlBindView.setOnClickListener(null);
    rlBindView = null;
    passwordSetView.setOnClickListener(null);
    passwordSetView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    passwordModifyView.setOnClickListener(null);
    passwordModifyView = null;
    passwordForgetView.setOnClickListener(null);
    passwordForgetView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    // textSizeLayout's listener is removed here too, although the activity never held a field for
    // it.
    textSizeView.setOnClickListener(null);
    textSizeView = null;
  }
}
