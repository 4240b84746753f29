/*
 * Connects an ArticleForwardToCircleView to its inflated layout. It finds the background, the list
 * and the forward button by id, stores them in the view's fields, and sends clicks on the
 * background and the button to the view's handlers. unbind reverses this by clearing the fields
 * and the two click listeners, and it can run only once.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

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

public class ArticleForwardToCircleView_ViewBinding implements Unbinder {
  private ArticleForwardToCircleView target;

  private View viewPopBgView;

  private View forwardBtnView;

  @UiThread
  public ArticleForwardToCircleView_ViewBinding(final ArticleForwardToCircleView target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and cast separately because it serves both as the field value and
    // as the click target. It is kept in viewPopBgView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.viewPopBg, "field 'mViewPopBg' and method 'onViewBgListeners'");
    target.mViewPopBg = Utils.castView(view, R.id.viewPopBg, "field 'mViewPopBg'", RelativeLayout.class);
    viewPopBgView = view;
    // A debouncing listener is used so that rapid repeated taps do not call the handler twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewBgListeners();
      }
    });
    // The list has no click handler, so a single typed lookup is enough.
    target.mContentRecycleView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'mContentRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.forwardBtn, "field 'mForwardBtn' and method 'onForwardBtnClick'");
    target.mForwardBtn = Utils.castView(view, R.id.forwardBtn, "field 'mForwardBtn'", TextView.class);
    forwardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleForwardToCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPopBg = null;
    target.mContentRecycleView = null;
    target.mForwardBtn = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener objects.
    viewPopBgView.setOnClickListener(null);
    viewPopBgView = null;
    forwardBtnView.setOnClickListener(null);
    forwardBtnView = null;
  }
}
