package com.fendaren.fendaren.ui.view.codeView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.fendaren.fendaren.ui.activity.my.PasswordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of cells for a fixed-length digit code, filled by a KeyboardView. Show type 2 masks the
 * entered digits; any other type shows them.
 */
public class CodeView extends RecyclerView {
    private final List<String> cells = new ArrayList<>();
    private final StringBuilder value = new StringBuilder();
    private int length = 6;
    private int showType = 2;
    private CodeListener listener;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new PasswordAdapter(context, cells));
        setLength(length);
    }

    public void setShowType(int showType) {
        this.showType = showType;
        refreshCells();
    }

    /** Sets the number of cells; the code entered so far is cleared. */
    public void setLength(int length) {
        this.length = length;
        value.setLength(0);
        refreshCells();
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    /** Appends one digit; ignored once all cells are filled. */
    public void input(String digit) {
        if (value.length() >= length) {
            return;
        }
        value.append(digit);
        onValueChanged();
    }

    /** Removes the last digit, if any. */
    public void delete() {
        if (value.length() == 0) {
            return;
        }
        value.deleteCharAt(value.length() - 1);
        onValueChanged();
    }

    public String getValue() {
        return value.toString();
    }

    private void onValueChanged() {
        refreshCells();
        if (listener != null) {
            listener.onValueChanged(value.toString());
            if (value.length() == length) {
                listener.onComplete(value.toString());
            }
        }
    }

    private void refreshCells() {
        cells.clear();
        for (int i = 0; i < length; i++) {
            if (i < value.length()) {
                cells.add(showType == 2 ? "●" : String.valueOf(value.charAt(i)));
            } else {
                cells.add("");
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    public interface CodeListener {
        void onValueChanged(String str);

        void onComplete(String str);
    }
}
