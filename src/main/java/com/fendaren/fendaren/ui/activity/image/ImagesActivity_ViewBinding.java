/*
 * Binds ImagesActivity's pager and indicator fields and attaches a debounced click handler on the
 * save button that calls onClickSavePhotoBtn. The one-argument constructor binds against the
 * window's decor view. unbind clears the fields and the listener, and it may run only once.
 */
package com.fendaren.fendaren.ui.activity.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * 图片显示view
 */

public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;
  /**
   * The save button has no field on the activity, so this reference exists only so unbind can
   * detach its listener.
   */
  private View saveButton;

  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesActivity_ViewBinding(final ImagesActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PhotoViewPager.class);
    target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'guideIndicator'", FixedIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'onClickSavePhotoBtn'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSavePhotoBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesActivity target = this.target;
    // A repeated unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.guideIndicator = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
