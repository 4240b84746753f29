/*
 * Binds ReplacePhoneActivity's views by id and wires its annotated handlers. The back area, the
 * code button and the confirm button get debouncing click listeners that call onViewClicked with
 * the clicked view, so its switch on the id picks the action. The four input fields each get their
 * own TextWatcher, which forwards only onTextChanged to the activity. Every wired view and watcher
 * is kept in a field, so unbind can remove exactly those listeners after the target's fields are
 * nulled.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.common.MyAutoCompleteTextView;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  private View rlCommonBackImgClick;
  private View etPhoneView;
  private TextWatcher etPhoneWatcher;
  private View etNewPhoneView;
  private TextWatcher etNewPhoneWatcher;
  private View codeTextView;
  private TextWatcher codeTextWatcher;
  private View btnCodeView;
  private View phoneCodeView;
  private TextWatcher phoneCodeWatcher;
  private View loginBtnView;

  @UiThread
  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    // The decor view is the root for every id lookup, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    // One local is reused for each widget that also needs a listener, and each is then copied into
    // its own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rlCommonBackImg' and method 'onViewClicked'");
    target.rlCommonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rlCommonBackImg'", RelativeLayout.class);
    rlCommonBackImgClick = view;
    // Passes the clicked view itself, since three buttons share one handler in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty. Each field gets a
    // separate watcher instance so each can be removed from its own view.
    etPhoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_newPhone, "field 'etNewPhone' and method 'onTextChanged'");
    target.etNewPhone = Utils.castView(view, R.id.et_newPhone, "field 'etNewPhone'", EditText.class);
    etNewPhoneView = view;
    etNewPhoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etNewPhoneWatcher);
    // codeText is a MyAutoCompleteTextView, and it still takes a TextWatcher through the TextView
    // cast below.
    view = Utils.findRequiredView(source, R.id.codeText, "field 'codeText' and method 'onTextChanged'");
    target.codeText = Utils.castView(view, R.id.codeText, "field 'codeText'", MyAutoCompleteTextView.class);
    codeTextView = view;
    codeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    // The picture-code image has no listener, so it needs no stored view.
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneCode, "field 'phoneCode' and method 'onTextChanged'");
    target.phoneCode = Utils.castView(view, R.id.phoneCode, "field 'phoneCode'", MyAutoCompleteTextView.class);
    phoneCodeView = view;
    phoneCodeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneCodeWatcher);
    // The confirm button shares onViewClicked, but the activity's onTextChanged enables or
    // disables it.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its view references; the views stay
    // reachable through this object's own fields for the removal steps below.
    target.rlCommonBackImg = null;
    target.toobarTitle = null;
    target.etPhone = null;
    target.etNewPhone = null;
    target.codeText = null;
    target.imageCode = null;
    target.btnCode = null;
    target.phoneCode = null;
    target.loginBtn = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    rlCommonBackImgClick.setOnClickListener(null);
    rlCommonBackImgClick = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    // Each watcher reference is dropped after removal, so this object no longer refers to the
    // activity through it.
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView) etNewPhoneView).removeTextChangedListener(etNewPhoneWatcher);
    etNewPhoneWatcher = null;
    etNewPhoneView = null;
    ((TextView) codeTextView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeTextView = null;
    // The code button and confirm button lose their click listeners the same way as the back area.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ((TextView) phoneCodeView).removeTextChangedListener(phoneCodeWatcher);
    phoneCodeWatcher = null;
    phoneCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
