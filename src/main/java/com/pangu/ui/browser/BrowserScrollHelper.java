/*
 * Maps list scroll states to a listener: the idle state gives onScrollStop, every other state
 * gives onScrollStart, and a null listener is skipped.
 */
package com.pangu.ui.browser;

import android.widget.AbsListView;

/**
 * Turns a list's scroll states into start and stop calls.
 */
public final class BrowserScrollHelper {

    public interface ScrollListener {

        void onScrollStart();

        void onScrollStop();
    }

    private BrowserScrollHelper() {
    }

    static void dispatch(ScrollListener listener, int scrollState) {
        if (listener == null) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            listener.onScrollStop();
        } else {
            // A touch scroll followed by a fling calls this twice in one gesture.
            listener.onScrollStart();
        }
    }
}
