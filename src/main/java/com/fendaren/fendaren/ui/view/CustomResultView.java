package com.fendaren.fendaren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaren.fendaren.R;

/**
 * Placeholder laid over a list: an "empty" text, or an error text that retries when tapped.
 */
public class CustomResultView extends FrameLayout {
    private TextView resultText;

    public CustomResultView(Context context) {
        this(context, null);
    }

    public CustomResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_result, this, true);
        resultText = (TextView) findViewById(R.id.resultText);
    }

    public void showEmpty() {
        resultText.setText(R.string.result_empty);
        setOnClickListener(null);
        setClickable(false);
        setVisibility(View.VISIBLE);
    }

    public void showError(View.OnClickListener retryListener) {
        resultText.setText(R.string.result_error);
        setOnClickListener(retryListener);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
