/*
 * An AutoCompleteTextView whose showDropDown catches and prints any exception thrown while opening
 * the suggestion popup instead of letting it propagate.
 */
package com.fendaren.fendaren.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class MyAutoCompleteTextView extends AutoCompleteTextView {
    public MyAutoCompleteTextView(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attr){
        super(context, attr);
    }

    public MyAutoCompleteTextView(Context context){
        super(context);
    }

    @Override
    public void showDropDown() {
        // Any Exception is swallowed after its stack trace is printed, so callers get no signal
        // that the dropdown failed to open.
        try {
            super.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
