/*
 * Lays out an adapter's items as a grid with a fixed number of columns, built from nested
 * LinearLayouts, with one-pixel divider views between columns and between rows. Setting an adapter
 * triggers a full rebuild that discards every child view and asks the adapter once for each item's
 * view. Later changes to the adapter's list show only after the adapter is set again.
 */
package com.fendaren.fendaren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fendaren.fendaren.R;

import java.util.List;

/**
 * 可自适应列数的GridView，代替GridView与ListView，必须有Adapter，必须设置列数
 * 具备分割线
 *
 */

public class AutoGridLayout extends LinearLayout {

    /**
     * Held so rebuild can read the item count, the column count and the item views; a null adapter
     * leaves the layout empty.
     */
    private GridAdapter listAdapter;

    public AutoGridLayout(Context context) {
        super(context);
        initView();
    }

    public AutoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    public void setAutoGridAdapter(GridAdapter adapter) {
        this.listAdapter = adapter;
        rebuild();
    }

    private void rebuild() {
        this.removeAllViews();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        // The row count is the item count divided by the column count, rounded up: 7 items in 3
        // columns give 7 / 3 = 2, plus 1 for the remainder, so 3 rows. The adapter clamps the
        // column count to at least 1, so this never divides by zero.
        int lineCount = listAdapter.getCount() / listAdapter.getColumnCount() + (listAdapter.getCount() % listAdapter.getColumnCount() == 0 ? 0 : 1);
        //每条线
        for (int i = 0; i < lineCount; i++) {
            //每条线布局，设置横向线性排列
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            // Zero width with weight 1 splits each row's width equally among the columns, whatever
            // each item view measures.
            LinearLayout.LayoutParams columnParameter = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            //每条线内部分列
            for (int j = 0; j < listAdapter.getColumnCount(); j++) {
                //每个单元样子
                int index = listAdapter.getColumnCount() * i + j;
                // Cells past the last item get an empty View so the last row keeps the same column
                // widths; with 7 items in 3 columns, the third row holds one item and two blanks.
                if (index >= listAdapter.getCount()) {
                    line.addView(new View(getContext()), columnParameter);
                } else {
                    line.addView(listAdapter.getView(index, line), columnParameter);
                }
                // Dividers go only between columns and, further down, only between rows, so no
                // line is drawn on the outer edges.
                if (j < listAdapter.getColumnCount() - 1) {
                    View v = new View(getContext());
                    v.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
                    line.addView(v, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            this.addView(line);
            if (i < lineCount - 1) {
                View v = new View(getContext());
                v.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
                this.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /**
     * Grid Adapter,提供列数与数据获取
     */
    public static abstract class GridAdapter<T> {

        protected final int columnCount;
        protected final List<T> items;

        public GridAdapter(int columnCount, List<T> items) {
            // A zero or negative column count becomes 1, which gives a single-column list.
            this.columnCount = columnCount <= 0 ? 1 : columnCount;
            this.items = items;
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public int getColumnCount() {
            return columnCount;
        }

        public abstract View getView(int position, ViewGroup parent);
    }
}
