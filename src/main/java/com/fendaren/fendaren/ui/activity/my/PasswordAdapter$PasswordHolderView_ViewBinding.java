/*
 * Binds the single EditText of a PasswordAdapter row holder by id and clears it again in unbind.
 * unbind works only once, because the target is nulled on the first call.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PasswordAdapter$PasswordHolderView_ViewBinding implements Unbinder {
  private PasswordAdapter.PasswordHolderView target;

  @UiThread
  public PasswordAdapter$PasswordHolderView_ViewBinding(PasswordAdapter.PasswordHolderView target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks tv_password or it is not an EditText.
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordAdapter.PasswordHolderView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_password = null;
  }
}
