/*
 * Builds a popup whose only content is one TextView with the not-interested text, sized to fit
 * that text; show places it below the anchor view.
 */
package com.fendaren.fendaren.ui.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendaren.fendaren.R;

/**
 * A small "不感兴趣" popup shown under a view; a tap outside closes it.
 */
public class ViewPopup extends PopupWindow {

    public ViewPopup(Activity activity) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(R.string.not_interested_in);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside, or the back key, dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
