/*
 * Builds a small white-on-dark label inside a focusable PopupWindow and anchors it under the given
 * TextView. Tapping the label passes the view's text, read at tap time, to
 * DateUtil.copyToClipboard and then closes the popup.
 */
package com.fendaren.fendaren.business;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendaren.fendaren.util.DateUtil;

/**
 * The "copy" bubble shown on a long press of a comment; a tap copies the comment's text.
 */
public class CopyPopup {

    public static void showCopyPopup(final Context context, final TextView textView) {
        TextView copyText = new TextView(context);
        copyText.setText("复制");
        copyText.setTextColor(Color.WHITE);
        copyText.setBackgroundColor(0xCC333333);
        // Converts 8 dp to pixels with the screen density; for example, density 2.0 gives 16 px
        // vertically, and the horizontal padding is twice that, 32 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        copyText.setPadding(padding * 2, padding, padding * 2, padding);
        // The last argument makes the popup focusable, and WRAP_CONTENT sizes it to the label.
        final PopupWindow popupWindow = new PopupWindow(copyText, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text when the label is tapped, not when the popup opens.
                DateUtil.copyToClipboard(context, textView.getText().toString());
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(textView);
    }
}
