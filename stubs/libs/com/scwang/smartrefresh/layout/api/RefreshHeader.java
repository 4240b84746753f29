// Replacement for SmartRefreshLayout 1.1.x: the header interface the layout drives.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called when a refresh ends; returns how long (ms) the finished state would stay visible. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
