/*
 * Wires the errorBtn view of a LoadingFragment so that clicks call its OnErrorBtnClick, and undoes
 * that on unbind. The constructor requires the view to exist in the given source and wraps the
 * call in a debouncing click listener; unbind clears the listener and both stored references and
 * may be called only once.
 */
package com.fendaren.fendaren.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  private View view;

  @UiThread
  public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
    this.target = target;

    view = Utils.findRequiredView(source, R.id.errorBtn, "method 'OnErrorBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnErrorBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
