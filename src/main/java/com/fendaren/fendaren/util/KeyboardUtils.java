package com.fendaren.fendaren.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Soft keyboard state, read from how much of the window the keyboard covers.
 */
public class KeyboardUtils {

    /**
     * True when the visible frame is more than 100dp shorter than the window.
     */
    public static boolean isKeyboardShown(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int covered = rootView.getRootView().getHeight() - visible.bottom;
        return covered > 100 * rootView.getResources().getDisplayMetrics().density;
    }
}
