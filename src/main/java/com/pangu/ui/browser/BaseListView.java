package com.pangu.ui.browser;

import android.content.Context;
import android.util.AttributeSet;

import com.pangu.AMApplication;
import com.pangu.ui.content.ListHost;

/**
 * A list browser inside a host: a pull on it or a tap on its empty view asks the host to refresh it.
 */
public abstract class BaseListView<A extends AMApplication> extends AbstractListBrowser<A> {

    private ListHost host;

    public BaseListView(Context context, ListHost host) {
        super(context);
        this.host = host;
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onRefreshRequest() {
        if (host != null) {
            host.onRefresh(host);
        } else {
            super.onRefreshRequest();
        }
    }
}
