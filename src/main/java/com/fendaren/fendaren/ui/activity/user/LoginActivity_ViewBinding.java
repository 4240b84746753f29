/*
 * Connects LoginActivity to its layout. The constructor finds each required view and stores it on
 * the activity. For the clickable ids it attaches a debounced listener that forwards to
 * onViewClicked, and the phone and password fields get a TextWatcher that forwards to
 * onTextChanged. Each view that got a listener is also kept in a field here, so unbind can null
 * the activity's fields, detach each listener and then drop these references; unbind can run only
 * once.
 */
package com.fendaren.fendaren.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.common.MyAutoCompleteTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each …View field keeps the view a listener was attached to, so unbind can still reach it after
   * the activity's own fields are nulled.
   */
  private View closeLayoutView;

  /**
   * The watcher object is stored because removeTextChangedListener needs the same instance that
   * was added.
   */
  private TextWatcher phoneTextWatcher;

  private View phoneTextView;

  private TextWatcher passwordWatcher;

  private View passwordView;

  private View registTipsView;

  private View loginBtnView;

  private View btnCodeView;

  private View wxLoginImgView;

  private View qqLoginImgView;

  private View wbLoginImgView;

  private View tvAgreeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window decor view as the root, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, naming both the field and the method in its
    // message; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", RelativeLayout.class);
    closeLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // phoneText gets both a field and a watcher, so its view and its watcher are each saved for
    // later removal.
    view = Utils.findRequiredView(source, R.id.phoneText, "field 'phoneText' and method 'onTextChanged'");
    target.phoneText = Utils.castView(view, R.id.phoneText, "field 'phoneText'", MyAutoCompleteTextView.class);
    phoneTextView = view;
    // Only onTextChanged forwards, passing just the new text; the before and after callbacks are
    // empty.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // sendCode, phoneInputErrorTips and the other plain lookups get no listener, so they need no
    // extra field here.
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", RelativeLayout.class);
    target.phoneInputErrorTips = Utils.findRequiredViewAsType(source, R.id.phoneInputErrorTips, "field 'phoneInputErrorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onTextChanged'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", MyAutoCompleteTextView.class);
    passwordView = view;
    // A separate watcher instance with the same forwarding, so edits in either field re-run
    // LoginActivity.onTextChanged.
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.phoneCodeErrorTips = Utils.findRequiredViewAsType(source, R.id.phoneCodeErrorTips, "field 'phoneCodeErrorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registTips, "field 'registTips' and method 'onViewClicked'");
    target.registTips = Utils.castView(view, R.id.registTips, "field 'registTips'", TextView.class);
    registTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.ll_prompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'll_prompt'", LinearLayout.class);
    // btn_code is bound to the field btnCode and also forwards clicks, letting onViewClicked start
    // the SMS-code request.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeText = Utils.findRequiredViewAsType(source, R.id.codeText, "field 'codeText'", MyAutoCompleteTextView.class);
    // The agreement checkbox is only read by LoginActivity, so it gets a field and no listener.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wx_login_img, "field 'wxLoginImg' and method 'onViewClicked'");
    target.wxLoginImg = Utils.castView(view, R.id.wx_login_img, "field 'wxLoginImg'", ImageView.class);
    wxLoginImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_img, "field 'qqLoginImg' and method 'onViewClicked'");
    target.qqLoginImg = Utils.castView(view, R.id.qq_login_img, "field 'qqLoginImg'", ImageView.class);
    qqLoginImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_login_img, "field 'wbLoginImg' and method 'onViewClicked'");
    target.wbLoginImg = Utils.castView(view, R.id.wb_login_img, "field 'wbLoginImg'", ImageView.class);
    wbLoginImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_agree has a click listener but no field on the activity, so this is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target first, so a repeated call throws. It then nulls the activity's fields and
   * detaches the listeners through the views saved here.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to views of the layout.
    target.closeLayout = null;
    target.phoneText = null;
    target.sendCode = null;
    target.phoneInputErrorTips = null;
    target.password = null;
    target.phoneCodeErrorTips = null;
    target.registTips = null;
    target.loginBtn = null;
    target.imageCode = null;
    target.loginLayout = null;
    target.ll_prompt = null;
    target.btnCode = null;
    target.codeText = null;
    target.checkbox = null;
    target.wxLoginImg = null;
    target.qqLoginImg = null;
    target.wbLoginImg = null;

    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    ((TextView) phoneTextView).removeTextChangedListener(phoneTextWatcher);
    // The watcher is removed from the view before it is dropped, so the field no longer calls into
    // the activity after unbind.
    phoneTextWatcher = null;
    phoneTextView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    registTipsView.setOnClickListener(null);
    registTipsView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    wxLoginImgView.setOnClickListener(null);
    wxLoginImgView = null;
    qqLoginImgView.setOnClickListener(null);
    qqLoginImgView = null;
    wbLoginImgView.setOnClickListener(null);
    wbLoginImgView = null;
    // Last of the listeners; after this the binding holds no views or callbacks.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
