/*
 * Wires CreateGroupAcivity to its layout for ButterKnife. The constructor looks up five views by
 * id and assigns them to the activity's fields, then attaches a debounced click listener on the
 * back area that calls onBackImgClick. unbind clears those fields, detaches the listener and drops
 * the stored back view. Because unbind also clears target, a second call throws.
 */
package com.fendaren.fendaren.ui.activity.circle.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.LockableScrollView;

public class CreateGroupAcivity_ViewBinding implements Unbinder {
    private CreateGroupAcivity target;

    private View backImgView;

    @UiThread
    public CreateGroupAcivity_ViewBinding(CreateGroupAcivity target) {
        // Binds against the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupAcivity_ViewBinding(final CreateGroupAcivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ViewGroup.class);
        target.mCenterText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'mCenterText'", TextView.class);
        target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'mRightLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.lockableScrollView, "field 'mScrollView'", LockableScrollView.class);
        target.mCreateGroupContent = Utils.findRequiredViewAsType(source, R.id.createGroupContent, "field 'mCreateGroupContent'", RelativeLayout.class);
        View view;
        // Kept in backImgView so unbind can remove the listener; the quoted text names the method
        // in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.backImgLayout, "method 'onBackImgClick'");
        backImgView = view;
        // ButterKnife's debouncing listener suppresses a rapid second click, so a double tap does
        // not call onBackImgClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackImgClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupAcivity target = this.target;
        // Target is cleared on the first call, so calling unbind again always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mCenterText = null;
        target.mRightLayout = null;
        target.mScrollView = null;
        target.mCreateGroupContent = null;

        // Removing the listener drops the anonymous class that holds the activity, so the back
        // view no longer keeps it alive.
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
