/*
 * Binds NoticeFragment's views and click handlers from a root view and clears them again in
 * unbind. The constructor looks up each required view by id and assigns it to the fragment's
 * field. The delete-count and delete-all views also get click listeners that forward to
 * onViewClicked, and both are kept in fields so unbind can remove those listeners.
 */
package com.fendaren.fendaren.ui.activity.my.message;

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

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    /**
     * Hold the tv_delNumber and tv_delAll views so unbind can detach their listeners.
     */
    private View view2131231710;
    private View view2131231711;

    @UiThread
    public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when a required view is missing or has
        // the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delNumber, "field 'tv_delNumber' and method 'onViewClicked'");
        target.tv_delNumber = Utils.castView(view, R.id.tv_delNumber, "field 'tv_delNumber'", TextView.class);
        view2131231710 = view;
        // ButterKnife's debouncing listener forwards the click to onViewClicked, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rldel = Utils.findRequiredViewAsType(source, R.id.rldel, "field 'rldel'", RelativeLayout.class);
        target.requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);
        view = Utils.findRequiredView(source, R.id.tv_delAll, "method 'onViewClicked'");
        view2131231711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tv_delNumber = null;
        target.rldel = null;
        target.requestResult = null;

        view2131231710.setOnClickListener(null);
        view2131231710 = null;
        view2131231711.setOnClickListener(null);
        view2131231711 = null;
    }
}
