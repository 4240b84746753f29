/*
 * Builds a 4 by 3 grid of text keys in code and routes each tap to a bound CodeView: digits go to
 * input, the delete key goes to delete, and the blank-keyed entry hides the keypad. Digit and
 * delete taps are dropped until setCodeView is called. show and hide both change visibility and
 * then tell the optional state listener, so a screen can adjust its layout when the keypad appears
 * or goes.
 */
package com.fendaren.fendaren.ui.view.codeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.pangu.util.DisplayUtils;

/**
 * Digit keypad for a CodeView: 1 to 9, a hide key, 0 and a delete key. The state listener hears
 * when the keypad is shown or hidden.
 */
public class KeyboardView extends LinearLayout {
    /**
     * Read row by row, three keys per row, at index row*3+col: row 3 col 0 gives index 9, the
     * empty hide key, and row 3 col 2 gives index 11, the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<"};
    private CodeView codeView;
    private OnStateListener stateListener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Width 0 with weight 1 splits each row into three equal keys, and every key is
                // 52dp tall.
                line.addView(createKey(context, KEYS[row * 3 + col]), new LayoutParams(0, DisplayUtils.dip2px(context, 52), 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createKey(Context context, final String key) {
        TextView keyView = new TextView(context);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextSize(20);
        keyView.setTextColor(context.getResources().getColor(R.color.default_black));
        keyView.setBackgroundColor(context.getResources().getColor(R.color.user_infn_col_bg));
        if (key.equals("")) {
            keyView.setText(R.string.my_keyboard_hide);
        } else if (key.equals("<")) {
            keyView.setText(R.string.my_keyboard_delete);
        } else {
            keyView.setText(key);
        }
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide key works even with no CodeView bound, because it is tested before the
                // null check.
                if (key.equals("")) {
                    hide();
                } else if (codeView == null) {
                    return;
                } else if (key.equals("<")) {
                    codeView.delete();
                } else {
                    codeView.input(key);
                }
            }
        });
        return keyView;
    }

    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    public void setOnStateKeyboardView(OnStateListener listener) {
        this.stateListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
    }

    private void hide() {
        setVisibility(GONE);
        if (stateListener != null) {
            stateListener.onStateChanged(false);
        }
    }

    public interface OnStateListener {
        void onStateChanged(boolean visibility);
    }
}
