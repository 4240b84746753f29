/*
 * Shows a row of small dot views, one per emoji page, with one dot drawn in the selected style.
 * Dot size and spacing are converted from dp to pixels once in the constructor. setPointCount
 * builds the row, and updateSelection then swaps the selected and normal backgrounds between two
 * dots. setPointCount must run before updateSelection, because the dot list stays null until then.
 */
package com.fendaren.fendaren.ui.emotion.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fendaren.fendaren.R;
import com.pangu.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 表情下面的点点的指示图
 */
public class EmojiIndicatorView extends LinearLayout {
    private Context context;
    //指示点的大小
    private int pointSizeDp =6;
    /**
     * Filled in the three-argument constructor, which both shorter constructors reach through
     * this(...) chaining.
     */
    private int pointSizePx;
    //指示图之间的间隔.
    private int spacingDp =15;
    private int spacingPx;

    //所有指示图的集合
    private ArrayList<View> pointViews;

    public EmojiIndicatorView(Context context) {
        this(context,null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始化自定义参数的像素值
        pointSizePx = DisplayUtils.dip2px(context, pointSizeDp);
        spacingPx = DisplayUtils.dip2px(context, spacingDp);
    }

    /**
     * 设置指示图的个数
     * @param count
     */
    public void setPointCount(int count){
        // A new list plus removeAllViews means a repeat call replaces the row instead of appending
        // to it; a count of 0 leaves an empty row.
        pointViews = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            LayoutParams layoutParams = new LayoutParams(pointSizePx, pointSizePx);
            // Only dots after the first get a left margin, so a count of 3 gives dot, 15dp gap,
            // dot, 15dp gap, dot.
            if (i != 0){
                layoutParams.leftMargin = spacingPx;
            }
            view.setLayoutParams(layoutParams);

            if (i == 0) {
                view.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
            } else {
                view.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
            }

            //添加到集合中
            pointViews.add(view);
            addView(view);    //一个一个顺序被添加 不需要单独设置

        }
    }

    /**
     * 更新选中的指示图
     * @param oldSelect
     * @param newSelect
     */
    public void updateSelection(int oldSelect, int newSelect) {
        // A negative index, or two equal indices, resets both indices to 0 before the lookup.
        if (oldSelect < 0 || newSelect < 0) {
            oldSelect = 0;
            newSelect = 0;
        }
        if (newSelect == oldSelect) {
            oldSelect = 0;
            newSelect = 0;
        }

        // An index at or beyond the number of dots throws IndexOutOfBoundsException from
        // ArrayList.get.
        View oldView = pointViews.get(oldSelect);
        View newView = pointViews.get(newSelect);

        // The new dot is styled first and the old dot second.
        newView.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
        oldView.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);

    }

}
