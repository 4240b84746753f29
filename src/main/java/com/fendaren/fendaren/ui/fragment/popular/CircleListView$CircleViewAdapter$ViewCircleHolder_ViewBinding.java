/*
 * Wires a ViewCircleHolder to the views of one inflated row. The constructor looks up each
 * required view by id into the holder's fields and routes clicks on the follow button to
 * onAddFollowClick. unbind clears those fields and the listener.
 */
package com.fendaren.fendaren.ui.fragment.popular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CircleListView$CircleViewAdapter$ViewCircleHolder_ViewBinding implements Unbinder {
  private CircleListView.CircleViewAdapter.ViewCircleHolder holder;

  private View addFollowView;

  @UiThread
  public CircleListView$CircleViewAdapter$ViewCircleHolder_ViewBinding(
      final CircleListView.CircleViewAdapter.ViewCircleHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an error naming the field when the id is missing from the row or has
    // a different view type.
    holder.bigCircleImage = Utils.findRequiredViewAsType(source, R.id.bigCircleImage, "field 'bigCircleImage'", ImageView.class);
    holder.smallCircleImage = Utils.findRequiredViewAsType(source, R.id.smallCircleImage, "field 'smallCircleImage'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.addFollow, "field 'addFollow' and method 'onAddFollowClick'");
    holder.addFollow = Utils.castView(view, R.id.addFollow, "field 'addFollow'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view after the holder's field has
    // been nulled.
    addFollowView = view;
    // The debouncing listener drops repeat clicks that arrive before its posted re-enable runs, so
    // a quick double tap calls onAddFollowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onAddFollowClick(clickedView);
      }
    });
    holder.postNumber = Utils.findRequiredViewAsType(source, R.id.postNumber, "field 'postNumber'", TextView.class);
    holder.groupNumber = Utils.findRequiredViewAsType(source, R.id.groupNumber, "field 'groupNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListView.CircleViewAdapter.ViewCircleHolder holder = this.holder;
    // A second unbind throws, because the first one set holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.bigCircleImage = null;
    holder.smallCircleImage = null;
    holder.title = null;
    holder.content = null;
    holder.addFollow = null;
    holder.postNumber = null;
    holder.groupNumber = null;

    addFollowView.setOnClickListener(null);
    addFollowView = null;
  }
}
