/*
 * Assigns the activity's recycler view field from its layout and connects the start and skip
 * buttons to onBeginUserBtnClick and onJumpBtnClick through debouncing click listeners. When no
 * root is given, the lookup searches the window's decor view. unbind clears the field, removes
 * both listeners and throws IllegalStateException if called again.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class PersonalCustomActivity_ViewBinding implements Unbinder {
    private PersonalCustomActivity target;

    /**
     * The buttons are not fields on the activity; these references exist only so unbind can detach
     * their listeners.
     */
    private View beginUserBtnView;
    private View jumpBtnView;

    @UiThread
    public PersonalCustomActivity_ViewBinding(PersonalCustomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCustomActivity_ViewBinding(final PersonalCustomActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The lookup fails when the id is missing, and the quoted text names the handler method in
        // that error.
        view = Utils.findRequiredView(source, R.id.beginUserBtn, "method 'onBeginUserBtnClick'");
        beginUserBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeginUserBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.jumpBtn, "method 'onJumpBtnClick'");
        jumpBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCustomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a second unbind into an exception instead of a silent
        // repeat.
        this.target = null;

        target.mRecyclerView = null;

        beginUserBtnView.setOnClickListener(null);
        beginUserBtnView = null;
        jumpBtnView.setOnClickListener(null);
        jumpBtnView = null;
    }
}
