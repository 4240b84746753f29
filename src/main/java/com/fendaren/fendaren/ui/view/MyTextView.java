package com.fendaren.fendaren.ui.view;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for titles given as HTML (search results mark the keyword).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlText(Spanned text) {
        setText(text);
    }
}
