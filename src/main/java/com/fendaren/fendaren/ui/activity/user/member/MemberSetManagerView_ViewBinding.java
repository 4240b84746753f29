/*
 * Wires MemberSetManagerView to its layout: the setText view fills mSetText, and clicks on it and
 * on viewUserSetBg call onClickText and onViewBgListeners through debouncing listeners, while
 * unbind undoes all of it once.
 */
package com.fendaren.fendaren.ui.activity.user.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class MemberSetManagerView_ViewBinding implements Unbinder {
    private MemberSetManagerView target;

    private View viewSetText;

    private View viewUserSetBg;

    @UiThread
    public MemberSetManagerView_ViewBinding(final MemberSetManagerView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, naming the field and method
        // from this string in the message.
        view = Utils.findRequiredView(source, R.id.setText, "field 'mSetText' and method 'onClickText'");
        target.mSetText = Utils.castView(view, R.id.setText, "field 'mSetText'", TextView.class);
        // Both views are kept only so unbind can remove their listeners.
        viewSetText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickText();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewUserSetBg, "method 'onViewBgListeners'");
        viewUserSetBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBgListeners();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw, and removing the listeners drops the
        // anonymous classes that still hold target.
        MemberSetManagerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSetText = null;

        viewSetText.setOnClickListener(null);
        viewSetText = null;
        viewUserSetBg.setOnClickListener(null);
        viewUserSetBg = null;
    }
}
