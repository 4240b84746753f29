/*
 * One pager adapter for two kinds of pages, chosen by the constructor. With a GridView list it
 * adds and removes those views itself. With a fragment list it builds an inner
 * FragmentPagerAdapter and forwards each paging call to it. Every method tests fragmentAdapter for
 * null to pick the mode; gridViews stays null in fragment mode.
 */
package com.fendaren.fendaren.ui.emotion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages of the emotion keyboard: either the emoji grids of one set, or the fragments of the sets
 * (those are paged by a FragmentPagerAdapter that this adapter hands the calls to).
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private List<GridView> gridViews;
    private FragmentPagerAdapter fragmentAdapter;

    public EmotionPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    public EmotionPagerAdapter(FragmentManager fragmentManager, final List<Fragment> fragments) {
        // The fragment list is read on every call, so count and items follow its current contents.
        fragmentAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
    }

    @Override
    public int getCount() {
        return fragmentAdapter != null ? fragmentAdapter.getCount() : gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // In grid mode the page object is the GridView itself, as instantiateItem returns it.
        return fragmentAdapter != null ? fragmentAdapter.isViewFromObject(view, object) : view == object;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (fragmentAdapter != null) {
            // FragmentPagerAdapter collects fragment changes between startUpdate and finishUpdate
            // and commits them in finishUpdate. Skipping these forwards would leave attached or
            // detached fragments uncommitted.
            fragmentAdapter.startUpdate(container);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragmentAdapter != null) {
            return fragmentAdapter.instantiateItem(container, position);
        }
        GridView gridView = gridViews.get(position);
        // The grid is added on instantiate and removed in destroyItem, so each GridView has a
        // parent only while its page is live.
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentAdapter != null) {
            fragmentAdapter.destroyItem(container, position, object);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (fragmentAdapter != null) {
            // This lets the fragment adapter mark the visible fragment; grid pages need no such
            // step.
            fragmentAdapter.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (fragmentAdapter != null) {
            fragmentAdapter.finishUpdate(container);
        }
    }
}
