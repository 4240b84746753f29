/*
 * Finds the fragment's views by id under a given root view, assigns them to its fields, and sends
 * clicks on both delete buttons to onViewClicked. unbind reverses this by clearing the fields and
 * removing both click listeners. A second unbind throws IllegalStateException.
 */
package com.fendaren.fendaren.ui.activity.my.post.article;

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

public class PostArticleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a repeated unbind is detected.
     */
    private PostArticleFragment target;

    /**
     * The two button views are kept only so unbind can remove their listeners.
     */
    private View delNumberView;
    private View delAllView;

    @UiThread
    public PostArticleFragment_ViewBinding(final PostArticleFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        // This view is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.tv_delNumber, "field 'tv_delNumber' and method 'onViewClicked'");
        target.tv_delNumber = Utils.castView(view, R.id.tv_delNumber, "field 'tv_delNumber'", TextView.class);
        delNumberView = view;
        // The debouncing listener passes the clicked view itself, and onViewClicked switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rldel = Utils.findRequiredViewAsType(source, R.id.rldel, "field 'rldel'", RelativeLayout.class);
        target.requestResult = Utils.findRequiredViewAsType(source, R.id.request_result, "field 'requestResult'", CustomResultView.class);
        // The select-all button gets a click listener only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_delAll, "method 'onViewClicked'");
        delAllView = view;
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
        PostArticleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tv_delNumber = null;
        target.rldel = null;
        target.requestResult = null;

        delNumberView.setOnClickListener(null);
        delNumberView = null;
        delAllView.setOnClickListener(null);
        delAllView = null;
    }
}
