/*
 * Draws the normal image, then covers the whole view with a mask colour and, when text is set,
 * draws a caption centred on top. The mask colour, text colour and text size come from XML
 * attributes when they are present, with the fields holding the fallbacks. Both paints are
 * configured once at construction.
 */
package com.fendaren.fendaren.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.fendaren.fendaren.R;
import com.pangu.util.StringUtil;

public class CoverImageView extends ImageView {

    private int maskColor = 0x99FFFFFF;
    private int textColor = 0xFF666666;
    private int textSize = 18;
    private Paint textPaint = new Paint();
    private Paint maskPaint = new Paint();
    private String text;

    public CoverImageView(Context context) {
        super(context);

        readAttributes(null, context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs, context);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs, context);
    }

    /**
     * All constructors call this. The one-argument constructor passes null attributes, so the
     * default colours and size are used.
     */
    private void readAttributes(AttributeSet attrs, Context context) {
        if(attrs != null && context != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CoverImageView, 0, 0);
            try {
                // Indices 0, 1 and 2 follow the attribute order of the CoverImageView styleable.
                maskColor = ta.getColor(0, maskColor);
                textColor = ta.getColor(1, textColor);
                // Here the fallback size of 18 is converted from sp to pixels; when no attributes
                // are given, textSize stays a raw 18 and is used as pixels.
                textSize = ta.getDimensionPixelSize(2,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                textSize, context.getResources().getDisplayMetrics()));
            } finally {
                ta.recycle();
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The STROKE style draws the glyphs as outlines rather than filled shapes.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setColor(textColor);

        textPaint.setTextSize(textSize);

        maskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(maskColor);
    }

    public void setText(String text) {
        // Invalidates so the new text appears on the next draw.
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask is drawn after super.onDraw, so it sits over the image and under the text.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if(!StringUtil.isEmpty(text)) {
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically: for a height of 100, an ascent of -14 and a descent of 4, the baseline
            // is 50 - (-10 / 2) = 55.
            int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
            canvas.drawText(text, getWidth() / 2, yPos, textPaint);
        }
    }
}
