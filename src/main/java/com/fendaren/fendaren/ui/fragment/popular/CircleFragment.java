/*
 * Shows the circle screen as a tab strip over a pager, with one CircleChildrenFragment per page.
 * initViews loads the titles, which set the page count, then builds the adapter, adds the page
 * listener and fetches the business module. The adapter caches pages by position in a shared
 * SparseArray, so lookups of the current page return the instance the pager shows. onHandleMessage
 * forwards messages to the current page, and follow changes also refresh the other page.
 */
package com.fendaren.fendaren.ui.fragment.popular;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.ui.base.BaseFragment;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.pangu.util.DisplayUtils;

public class CircleFragment  extends BaseFragment {

    @BindView(R.id.circlePager)
    ViewPager mViewPage;

    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;

    private BusinessModule businessModule;
    private CirclePagerAdapter pagerAdapter;
    private CircleListFragment listFragment;

    /**
     * Pages cached by position so that getItem and instantiateItem hand back the same instance.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    private String [] titles = null;

    public static CircleFragment newInstance(){
        CircleFragment circleFragment = new CircleFragment();
        return circleFragment;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar is made translucent each time the content view is built, before the
        // layout is inflated.
        StatusBarUtils.setTranslucent(getActivity(),true);
        return inflater.inflate(R.layout.activity_circle, container, false);
    }

    public void refreshCurrentView(){
        // The current position has already been instantiated and cached, so getItem returns the
        // page on screen.
        int item = mViewPage.getCurrentItem();
        ((CircleChildrenFragment)pagerAdapter.getItem(item)).refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View rootView) {
        // Order matters: the adapter must exist before the page listener can look up pages through
        // it.
        initViewPager();
        initPageListener();
        initBusinessModule();
    }

    private void initViewPager(){
        // Titles must be loaded before setAdapter, because getCount reads their length.
        titles = getResources().getStringArray(R.array.circle_title);
        pagerAdapter = new CirclePagerAdapter(getChildFragmentManager());
        mViewPage.setAdapter(pagerAdapter);
        // The strip takes its tabs from the pager's adapter, so it is attached after setAdapter.
        mTabStrip.setViewPager(mViewPage);
        // The 2 dp indicator height is converted to pixels for the screen density.
        mTabStrip.setIndicatorHeight(DisplayUtils.dip2px(getContext(), 2.0F));
        mTabStrip.setIndicatorColor(0xFF008FEE);
        mViewPage.setCurrentItem(0);
    }

    private void initPageListener(){
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page is given its position as its toolbar type.
                getCurrentChildFragment().setToolBarType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBusinessModule(){
        businessModule = app.getBusinessModule();
    }

    public CircleChildrenFragment getCurrentChildFragment(){
        int item = mViewPage.getCurrentItem();
        return (CircleChildrenFragment) pagerAdapter.getItem(item);
    }

    public class CirclePagerAdapter extends FragmentPagerAdapter {
        public CirclePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the manager already holds a fragment for this position, super returns that
            // fragment instead of calling getItem. Caching it here keeps the map pointing at what
            // is on screen, without replacing an entry already present.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragments.get(position) == null){
                fragments.put(position,fragment);
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are created on first request and then reused, so repeated calls for one
            // position return one instance.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = createFragment(position);
                fragments.put(position,fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        private Fragment createFragment(int position){
            int type = 0;
            // Positions 0 and 1 map to types 0 and 1; any other position, for example 2, falls
            // back to type 0.
            switch (position){
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                default:
                    type = 0;
                    break;
            }
            return CircleChildrenFragment.newInstance(type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // The message codes are passed to the current page unchanged; any other code reaches only
        // the base handler.
        switch (msg.what){
            case 10002:
                CircleChildrenFragment childrenFragment = getCurrentChildFragment();
                childrenFragment.refreshFollow(10002);
                break;
            case 10004:
                getCurrentChildFragment().refreshFollow(10004);
                break;
            case 10007:
                getCurrentChildFragment().refreshList();
                break;
            default:
                break;
        }
        // Both tabs read the lists the current one stored, so the other tab rebinds too.
        if (msg.what == 10002 || msg.what == 10004) {
            ((CircleChildrenFragment) pagerAdapter.getItem(1 - mViewPage.getCurrentItem())).refreshList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
