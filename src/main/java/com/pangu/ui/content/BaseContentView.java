/*
 * Adds the child that createContentView returns, if any, at full size, and answers the ListHost
 * calls refreshState and reset, as well as setScrollListener, by passing them to that child when
 * it is a list browser. For any other child, or for none, these calls do nothing.
 */
package com.pangu.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pangu.AMApplication;
import com.pangu.ui.browser.AbstractListBrowser;
import com.pangu.ui.browser.BrowserScrollHelper;

/**
 * A view that hosts one content view (usually a list) made by createContentView while it is
 * constructed.
 */
public abstract class BaseContentView extends FrameLayout implements ListHost {

    protected AMApplication application;
    protected View contentView;

    public BaseContentView(Context context) {
        super(context);
        init();
    }

    public BaseContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        application = (AMApplication) getContext().getApplicationContext();
        // This runs from the base constructor, before a subclass's field initializers and
        // constructor body, so createContentView cannot rely on fields they set.
        contentView = createContentView();
        if (contentView != null) {
            addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected abstract View createContentView();

    @Override
    public void refreshState() {
        // refreshState only redraws from the cache, while reset resets the bound mark and fetches
        // again from its first page.
        if (contentView instanceof AbstractListBrowser) {
            ((AbstractListBrowser<?>) contentView).reload();
        }
    }

    @Override
    public void reset() {
        if (contentView instanceof AbstractListBrowser) {
            ((AbstractListBrowser<?>) contentView).startLoading();
        }
    }

    /**
     * Passes the hosted list's scroll starts and stops to the listener.
     */
    public void setScrollListener(BrowserScrollHelper.ScrollListener listener) {
        if (contentView instanceof AbstractListBrowser) {
            ((AbstractListBrowser<?>) contentView).setScrollListener(listener);
        }
    }
}
