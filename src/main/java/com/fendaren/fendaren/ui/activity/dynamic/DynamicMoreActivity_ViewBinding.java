/*
 * Connects DynamicMoreActivity's view fields to views in its layout, sends clicks on the back area
 * to onViewClicked, and clears all of it again in unbind. The one-argument constructor searches
 * the window's decor view, and the two-argument one does the lookups. findRequiredView and
 * findRequiredViewAsType throw when an id is absent or of the wrong type. unbind may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.view.CustomResultView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/***********************************************************************************************************************
 * <p>
 * 更多动态页面
 *
 **********************************************************************************************************************/

public class DynamicMoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DynamicMoreActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewCommonBackImg;

    @UiThread
    public DynamicMoreActivity_ViewBinding(DynamicMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicMoreActivity_ViewBinding(final DynamicMoreActivity target, View source) {
        this.target = target;

        target.    mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.    mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_commonBackImg, "field 'rlCommonBackImg' and method 'onViewClicked'");
        target.rlCommonBackImg = Utils.castView(view, R.id.rl_commonBackImg, "field 'rlCommonBackImg'", RelativeLayout.class);
        viewCommonBackImg = view;
        // Debouncing drops a click that follows another too closely, so a quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.    toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobarTitle, "field 'toobarTitle'", TextView.class);
        target.    toobarRightTitle = Utils.findRequiredViewAsType(source, R.id.toobarRightTitle, "field 'toobarRightTitle'", TextView.class);
        target.    requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.    mRecyclerView  = null;
        target.    mRefreshLayout  = null;
        target.rlCommonBackImg  = null;
        target.    toobarTitle  = null;
        target.    toobarRightTitle  = null;
        target.    requestResult  = null;
        // Removing the listener drops the anonymous listener's hold on target.
        viewCommonBackImg.setOnClickListener(null);
        viewCommonBackImg = null;
    }
}
