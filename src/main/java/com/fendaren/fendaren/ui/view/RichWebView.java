package com.fendaren.fendaren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows an article body given as an HTML fragment.
 */
public class RichWebView extends WebView {

    public RichWebView(Context context) {
        super(context);
    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadContent(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * The body text size in sp.
     */
    public void setTextSize(int textSize) {
        getSettings().setDefaultFontSize(textSize);
    }
}
