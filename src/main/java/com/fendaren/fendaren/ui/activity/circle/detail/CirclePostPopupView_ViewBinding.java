/*
 * Binds CirclePostPopupView's fields and three click handlers to views in the popup layout, and
 * detaches them in unbind. The constructor takes the popup content view as the search root. Each
 * clickable view is found once, cast for its field, and kept in a private reference so unbind can
 * clear its listener.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class CirclePostPopupView_ViewBinding implements Unbinder {
  private CirclePostPopupView target;

  private View bgView;
  private View shareTextView;
  private View quitTextView;

  @UiThread
  public CirclePostPopupView_ViewBinding(final CirclePostPopupView target, View source) {
    this.target = target;

    View view;
    // The background and both texts forward taps through DebouncingOnClickListener, which ignores
    // a repeat tap that arrives in quick succession.
    view = Utils.findRequiredView(source, R.id.viewRightPopBg, "field 'mViewRightPopBg' and method 'onOtherViewBgClick'");
    target.mViewRightPopBg = Utils.castView(view, R.id.viewRightPopBg, "field 'mViewRightPopBg'", RelativeLayout.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherViewBgClick();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'mText1' and method 'onShareTextClick'");
    target.mText1 = Utils.castView(view, R.id.text1, "field 'mText1'", TextView.class);
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'mText2' and method 'onQuitTextClick'");
    target.mText2 = Utils.castView(view, R.id.text2, "field 'mText2'", TextView.class);
    quitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuitTextClick();
      }
    });
    // line1 is assigned without a cast because mLine is typed as a plain View.
    target.mLine = Utils.findRequiredView(source, R.id.line1, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePostPopupView target = this.target;
    // Calling unbind twice throws because target is nulled on the first call. Afterwards, all five
    // of the popup's bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRightPopBg = null;
    target.mContentLayout = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mLine = null;

    // Listeners are detached through the kept references so these views stop calling back into the
    // popup.
    bgView.setOnClickListener(null);
    bgView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    quitTextView.setOnClickListener(null);
    quitTextView = null;
  }
}
