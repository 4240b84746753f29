// Replacement for ColorTrackTabLayout (the app's com.astuetz copy of the me.weyye widget).
package com.astuetz;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * A design TabLayout whose tab side padding can be set before the tabs are built and whose selected tab view can
 * be marked directly.
 */
public class ColorTrackTabLayout extends TabLayout {

    public ColorTrackTabLayout(Context context) {
        super(context);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the start and end padding (px) of tabs created from now on. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        try {
            Field start = TabLayout.class.getDeclaredField("tabPaddingStart");
            Field end = TabLayout.class.getDeclaredField("tabPaddingEnd");
            start.setAccessible(true);
            end.setAccessible(true);
            start.setInt(this, left);
            end.setInt(this, right);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("TabLayout padding fields not found", e);
        }
        requestLayout();
    }

    /** Marks the tab view at position as the selected one (and the others as not selected). */
    public void setSelectedView(int position) {
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setSelected(i == position);
        }
    }
}
