// Replacement for shizhefei ViewPagerIndicator: tabs sharing the width equally, with a scroll bar under the selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionListener;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;
    private final Runnable dataSetObserver = new Runnable() {
        @Override
        public void run() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerObserver(dataSetObserver);
        buildTabs();
    }

    private void buildTabs() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            FrameLayout group;
            View old = null;
            if (i < getChildCount()) {
                group = (FrameLayout) getChildAt(i);
                old = group.getChildAt(0);
            } else {
                group = new FrameLayout(getContext());
                addView(group, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            View tab = adapter.getView(i, old, group);
            if (tab != old) {
                group.removeAllViews();
                group.addView(tab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            final int position = i;
            group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getItemView(position), position, pre);
                    }
                }
            });
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollPosition = currentItem;
        scrollOffset = 0;
        applyTransition();
    }

    View getItemView(int position) {
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return ((ViewGroup) getChildAt(position)).getChildAt(0);
    }

    private void applyTransition() {
        for (int i = 0; i < getChildCount(); i++) {
            float percent = 0;
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            View tab = getItemView(i);
            if (tab != null) {
                tab.setSelected(i == currentItem);
                if (onTransitionListener != null) {
                    onTransitionListener.onTransition(tab, i, percent);
                }
            }
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The anim flag is ignored here, so the selection and the scroll bar jump straight to the
     * clamped item. The library's FixedIndicatorView instead slides the bar across to the new tab
     * when anim is true.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, count - 1));
        scrollPosition = currentItem;
        scrollOffset = 0;
        applyTransition();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        applyTransition();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        applyTransition();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || getChildCount() == 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int width = scrollBar.getWidth((int) tabWidth);
        int height = scrollBar.getHeight(getHeight());
        View bar = scrollBar.getSlideView();
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        canvas.save();
        canvas.translate(left + (tabWidth - width) / 2, getHeight() - height);
        bar.draw(canvas);
        canvas.restore();
    }
}
