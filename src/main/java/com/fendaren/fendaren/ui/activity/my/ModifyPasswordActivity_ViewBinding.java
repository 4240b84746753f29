/*
 * Binds ModifyPasswordActivity's view fields by id. Each field is looked up in the view tree and
 * cast to its declared type; a missing id or wrong type throws, with the field name in the
 * message. Only the back area gets a click listener. Its view is kept in a field so unbind can
 * detach the listener later. unbind works once: it nulls every bound field and the target, so a
 * second call throws.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.codeView.CodeView;
import com.fendaren.fendaren.ui.view.codeView.KeyboardView;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View rlCommonBackImgView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the click method it serves.
    view = Utils.findRequiredView(source, R.id.imagelayout, "field 'rlCommonBackImg' and method 'onFinishClicked'");
    target.rlCommonBackImg = Utils.castView(view, R.id.imagelayout, "field 'rlCommonBackImg'", RelativeLayout.class);
    rlCommonBackImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onFinishClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    target.toobarRightTitle = Utils.findRequiredViewAsType(source, R.id.toobarRightTitle, "field 'toobarRightTitle'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'codeView'", CodeView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'keyboardView'", KeyboardView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonBackImg = null;
    target.toobarTitle = null;
    target.toobarRightTitle = null;
    target.codeView = null;
    target.keyboardView = null;
    target.imageBg = null;

    // Detaching the listener drops its reference to the activity, so the view no longer keeps the
    // activity alive.
    rlCommonBackImgView.setOnClickListener(null);
    rlCommonBackImgView = null;
  }
}
