/*
 * Binds HintPopupWindow's fields to views in the inflated popup layout and routes taps on three of
 * those views to the popup's handlers. ButterKnife.bind in the popup's initView selects this class
 * by name. Every lookup is required, so a layout that lacks one of these ids throws
 * IllegalStateException during binding. unbind() clears the fields and listeners once; a second
 * call throws.
 */
package com.fendaren.fendaren.ui.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class HintPopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled. unbind() sets it to null, and that null marks the binding
   * as cleared.
   */
  private HintPopupWindow target;

  /**
   * These views are kept only so unbind() can remove their click listeners after the popup's
   * fields have been cleared.
   */
  private View sureButtonView;
  private View lookedTxtView;
  private View contentTxtView;

  @UiThread
  public HintPopupWindow_ViewBinding(final HintPopupWindow target, View source) {
    this.target = target;

    View view;
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mContentLayout'", LinearLayout.class);
    // The backdrop is bound as a plain View, so no type check is needed. Its click listener is
    // attached by the popup itself, not here.
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
    target.mChooseReasonTxt = Utils.findRequiredViewAsType(source, R.id.chooseReason, "field 'mChooseReasonTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonTxt, "field 'mButtonTxt' and method 'onSureButtonClick'");
    target.mButtonTxt = Utils.castView(view, R.id.buttonTxt, "field 'mButtonTxt'", TextView.class);
    sureButtonView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has handled
    // the first one, so rapid taps do not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lookedText, "field 'mLookedTxt' and method 'onLookedTxtClick'");
    target.mLookedTxt = Utils.castView(view, R.id.lookedText, "field 'mLookedTxt'", TextView.class);
    lookedTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLookedTxtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentText, "field 'mContentTxt' and method 'onContentTextClick'");
    target.mContentTxt = Utils.castView(view, R.id.contentText, "field 'mContentTxt'", TextView.class);
    contentTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentTextClick();
      }
    });
    target.mChooseContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLaout, "field 'mChooseContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintPopupWindow target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mContentLayout = null;
    target.mViewBg = null;
    target.mChooseReasonTxt = null;
    target.mButtonTxt = null;
    target.mLookedTxt = null;
    target.mContentTxt = null;
    target.mChooseContentLayout = null;

    // The listeners are removed through the saved views because the popup's own fields were nulled
    // just above.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    lookedTxtView.setOnClickListener(null);
    lookedTxtView = null;
    contentTxtView.setOnClickListener(null);
    contentTxtView = null;
  }
}
