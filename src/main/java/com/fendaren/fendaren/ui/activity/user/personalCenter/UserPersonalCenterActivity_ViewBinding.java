/*
 * Binds UserPersonalCenterActivity's layout: four view fields are filled by id and the back
 * layout's click calls onBackImgClick through a debouncing listener; unbind clears them and may
 * run only once.
 */
package com.fendaren.fendaren.ui.activity.user.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;

public class UserPersonalCenterActivity_ViewBinding implements Unbinder {
    private UserPersonalCenterActivity target;

    private View viewBackImgLayout;

    @UiThread
    public UserPersonalCenterActivity_ViewBinding(UserPersonalCenterActivity target) {
        // Uses the window's decor view as source, so the activity's content view must already be
        // set or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPersonalCenterActivity_ViewBinding(final UserPersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not the given class,
        // with the field name in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mCenterText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'mCenterText'", TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'mRightImage'", ImageView.class);
        target.mCircleDetailContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mCircleDetailContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.backImgLayout, "method 'onBackImgClick'");
        // The back layout is not stored on the activity; this field exists so unbind can remove
        // its listener.
        viewBackImgLayout = view;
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
        UserPersonalCenterActivity target = this.target;
        // Nulling target before clearing makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mCenterText = null;
        target.mRightImage = null;
        target.mCircleDetailContent = null;

        viewBackImgLayout.setOnClickListener(null);
        viewBackImgLayout = null;
    }
}
