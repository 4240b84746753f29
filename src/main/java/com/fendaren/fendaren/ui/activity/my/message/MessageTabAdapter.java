/*
 * Feeds a tab indicator pager: each page is the fragment at the same index in fragments, and each
 * tab is a TextView inflated from tab_message_top whose text is the "title" entry of the map at
 * that index in titles.
 */
package com.fendaren.fendaren.ui.activity.my.message;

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

public class MessageTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<Map<String, Object>> titles;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;

    public MessageTabAdapter(FragmentManager fragmentManager, LayoutInflater inflater, List<Fragment> fragments, List<Map<String, Object>> titles) {
        super(fragmentManager);
        this.fragmentManager=fragmentManager;
        this.inflater = inflater;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, so titles needs at least as many entries or
        // getViewForTab fails with an index error.
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_message_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // A map without a "title" key yields null here, and toString then throws.
        textView.setText(titles.get(position).get("title").toString());
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
