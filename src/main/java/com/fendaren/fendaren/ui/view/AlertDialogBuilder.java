/*
 * Builds a one-off dialog from an inflated layout through a chain of calls, with an optional
 * title, message and up to two buttons. The constructor only reads the display. create() inflates
 * the views, hides each optional part and sizes the panel, so it must run before any setter or
 * show(), since all of them use the views and dialog it fills. Setters record what was supplied in
 * four flags, and show() turns those flags into visibility and background choices before
 * displaying the dialog.
 */
package com.fendaren.fendaren.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaren.fendaren.R;

public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutBg;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView dividerLine;
    private Display display;

    /**
     * Each flag is set by its matching setter and read only in applyButtons, where it decides
     * which optional views become visible.
     */
    private boolean titleSet = false;
    private boolean messageSet = false;
    private boolean positiveSet = false;
    private boolean negativeSet = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);
        layoutBg = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        // Each optional view starts hidden, and applyButtons reveals only those whose flag is set.
        titleView.setVisibility(View.GONE);
        messageView =  view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton =  view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton =  view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = view.findViewById(R.id.img_line);
        dividerLine.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel is 85% of the display width and wraps its content vertically; on a display
        // 1080 pixels wide that is (int) 918.0 = 918 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutBg.setLayoutParams(layoutParams);

        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        titleSet = true;
        // An empty string falls back to a built-in default title; any other value, null included,
        // is passed to the TextView unchanged.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        messageSet = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text,
                                          final View.OnClickListener listener) {
        positiveSet = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // Each call replaces the button's click listener. The wrapper runs the caller's listener
        // before dismissing, so the listener still sees the dialog open.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text,
                                          final View.OnClickListener listener) {
        negativeSet = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Runs on every show(). It first makes the title and message visible according to their flags,
     * then picks one of four button arrangements from the two button flags.
     */
    private void applyButtons() {

        // When neither a title nor a message was supplied, the title is shown with a default text
        // so the dialog still has a heading.
        if (!titleSet && !messageSet) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (titleSet)
            titleView.setVisibility(View.VISIBLE);
        if (messageSet)
            messageView.setVisibility(View.VISIBLE);

        // 没有按键：加入默认的确定按钮
        if (!positiveSet && !negativeSet) {
            // This default button only dismisses the dialog; no caller listener is involved.
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // 同时有两个按键
        if (positiveSet && negativeSet) {
            // Two buttons get the left and right selector backgrounds plus the divider between
            // them; the divider is made visible in no other case.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton
                    .setBackgroundResource(R.drawable.alertdialog_left_selector);

            dividerLine.setVisibility(View.VISIBLE);

        }

        // 只有确定按钮
        if (positiveSet && !negativeSet) {
            // A single button of either kind gets the single-button background, and the divider
            // stays hidden.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);

        }

        if (!positiveSet && negativeSet) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        // applyButtons runs first so the dialog appears with its final visibility and backgrounds.
        applyButtons();
        dialog.show();
    }

}
