/*
 * Connects a ChannelDialogFragment to its views. The constructor finds recyclerView into
 * mRecyclerView and routes clicks on the main view to target.onClick; unbind undoes both. unbind
 * works once, because it nulls target and a second call throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.fragment.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class ChannelDialogFragment_ViewBinding implements Unbinder {
  private ChannelDialogFragment target;

  private View viewMain;

  @UiThread
  public ChannelDialogFragment_ViewBinding(final ChannelDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main, "method 'onClick'");
    viewMain = view;
    // DebouncingOnClickListener ignores a click arriving right after another one, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the fragment.
    viewMain.setOnClickListener(null);
    viewMain = null;
  }
}
