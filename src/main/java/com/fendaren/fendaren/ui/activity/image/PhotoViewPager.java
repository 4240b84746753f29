/*
 * ViewPager whose touch interception catches IllegalArgumentException from the superclass and logs
 * it instead of letting it escape, so a zoomable child such as PhotoView can keep handling
 * gestures.
 */
package com.fendaren.fendaren.ui.activity.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略触摸拦截异常的ViewPager
 */

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // After a caught exception, returning false leaves the event to the child view rather than
        // starting a page drag.
        return false;
    }
}
