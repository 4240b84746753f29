/*
 * Assigns the activity's webview field from its layout, searching the window's decor view when no
 * root is given, and sets the field back to null on unbind. Calling unbind twice throws
 * IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PersonalCustom2Activity_ViewBinding implements Unbinder {
    private PersonalCustom2Activity target;

    @UiThread
    public PersonalCustom2Activity_ViewBinding(PersonalCustom2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCustom2Activity_ViewBinding(PersonalCustom2Activity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCustom2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes a repeated unbind fail at the null check.
        this.target = null;

        target.webview = null;
    }
}
