/*
 * Connects MyPostActivity's indicator, pager, back button and toolbar texts to views found under a
 * root view, and wires the back area and right title to the activity's onViewClicked. Every view
 * is looked up as required. The two clickable views are kept so that unbind can detach their
 * listeners, and unbind clears all fields once.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.NoScrollViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyPostActivity_ViewBinding implements Unbinder {
    private MyPostActivity target;

    /**
     * These two hold the clickable views so that unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View backClickView;
    private View rightClickView;

    @UiThread
    public MyPostActivity_ViewBinding(MyPostActivity target) {
        // The one-argument form searches the activity window's decor view, which contains the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPostActivity_ViewBinding(final MyPostActivity target, View source) {
        this.target = target;

        target.scrollIndicatorView = Utils
                .findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.commonBackImg, "field 'commonBackImg'", ImageView.class);
        View view;
        // The view is found once and serves as both the field and the click source. The
        // description names both the field and the method, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rl_commonBackImg' and method 'onViewClicked'");
        target.rl_commonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rl_commonBackImg'", RelativeLayout.class);
        backClickView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on so that onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toobarRightTitle, "field 'toobarRightTitle' and method 'onViewClicked'");
        target.toobarRightTitle = Utils.castView(view, R.id.toobarRightTitle, "field 'toobarRightTitle'", TextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPostActivity target = this.target;
        // A second unbind finds target cleared and throws.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        this.target = null;

        target.scrollIndicatorView = null;
        target.viewPager = null;
        target.commonBackImg = null;
        target.rl_commonBackImg = null;
        target.toobarTitle = null;
        target.toobarRightTitle = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to the
        // activity through the captured target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
    }
}
