/*
 * Supplies the collect screen's pager with its pages and tab labels. Each position selects both
 * the fragment at that index and the title entry at the same index in tabs.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;
import java.util.Map;

public class CollectTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Map<String, Object>> tabs;
    private LayoutInflater inflater;
    private List<Fragment> fragments;

    public CollectTabAdapter(FragmentManager fragmentManager, LayoutInflater inflater,
                             List<Fragment> fragments, List<Map<String, Object>> tabs) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.inflater = inflater;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {

        // The page count comes from fragments alone, so tabs needs at least as many entries, or
        // getViewForTab throws at the missing index.
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as-is, and the tab layout's root must be a TextView
            // because of the cast below.
            convertView = inflater.inflate(R.layout.tab_top, parent, false);
        }

        TextView textView = (TextView) convertView;
        // Each tab map needs a non-null "title" value, or toString throws NullPointerException.
        textView.setText(tabs.get(position).get("title").toString());

        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the same fragment instance each time for a position, rather than creating a new
        // one.
        Fragment fragment = fragments.get(position);
        return fragment;
    }


}
