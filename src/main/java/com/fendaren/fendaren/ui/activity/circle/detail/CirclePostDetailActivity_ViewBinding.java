/*
 * Connects CirclePostDetailActivity's toolbar, title text, right image, content container and
 * all/cream layout fields to views found in source. It also sends clicks on the back, send-post
 * and right layouts to the activity's handlers. The one-argument constructor uses the window's
 * decor view as source, so the activity's content view must already be set. unbind nulls the
 * fields, detaches the three listeners and throws if called twice.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CirclePostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null to mark the binding as cleared.
   */
  private CirclePostDetailActivity target;

  /**
   * Each of the three click views is kept only so that unbind can remove its listener. None of
   * them is stored on the activity.
   */
  private View backImgView;

  private View sendPostView;

  private View rightLayoutView;

  @UiThread
  public CirclePostDetailActivity_ViewBinding(CirclePostDetailActivity target) {
    // Binding against the decor view lets the lookups find any id in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclePostDetailActivity_ViewBinding(final CirclePostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or if the view is not of the given class, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'mCenterText'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'mRightImage'", ImageView.class);
    target.mCircleDetailContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mCircleDetailContent'", LinearLayout.class);
    target.mAllAndCreamLayout = Utils.findRequiredViewAsType(source, R.id.allAndCreamLayout, "field 'mAllAndCreamLayout'", RelativeLayout.class);
    // This view is looked up only to receive clicks, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.backImgLayout, "method 'onBackImgClick'");
    backImgView = view;
    // Debounced listeners ignore rapid repeated taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendPost, "method 'onSendPostClick'");
    sendPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightLayout, "method 'onRightImgClick'");
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePostDetailActivity target = this.target;
    // A second unbind lands here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCenterText = null;
    target.mRightImage = null;
    target.mCircleDetailContent = null;
    target.mAllAndCreamLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click listeners.
    backImgView.setOnClickListener(null);
    backImgView = null;
    sendPostView.setOnClickListener(null);
    sendPostView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
  }
}
