/*
 * Hosts a screen with three swipeable tabs of the user's posts and a toolbar button that toggles
 * edit mode on the visible tab. onCreate binds the views and calls initData. initData sets the
 * toolbar texts, builds the indicator and pager around the shared fragments and tabItems lists,
 * fills the tab titles, then adds the three fragments. Tapping the right title switches between
 * "编辑" and "取消" and passes the new mode to the current page's fragment. Any page change resets the
 * label and turns edit mode off on all three pages.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.my.collect.CollectTabAdapter;
import com.fendaren.fendaren.ui.activity.my.post.article.PostArticleFragment;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.NoScrollViewPager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPostActivity extends BaseActivity {

    @BindView(R.id.fragment_tabmain_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.fragment_tabmain_viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.commonBackImg)
    ImageView commonBackImg;
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rl_commonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.toobarRightTitle)
    TextView toobarRightTitle;

    private LayoutInflater inflater;
    private IndicatorViewPager indicatorHelper;
    private CollectTabAdapter pagerAdapter;
    /**
     * This list is shared by reference with pagerAdapter, so fragments added after the adapter
     * exists appear once it is notified.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each map holds one "title" string for a tab. The adapter receives this same list before it
     * is filled.
     */
    private List<Map<String, Object>> tabItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        setupStatusBar();
        // Views must be bound before initData, which writes to the toolbar fields and the
        // indicator straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toobarTitle.setText(R.string.my_activity);
        toobarRightTitle.setText(R.string.my_del_edit);
        // The indicator and adapter are built before tabItems and fragments are filled, and they
        // receive the same list objects that are filled afterwards.
        initIndicator();
        Map<String, Object> item = new HashMap<>();
        item.put("title", getString(R.string.my_hair_post));
        tabItems.add(item);
        Map<String, Object> item2 = new HashMap<>();
        item2.put("title", getString(R.string.my_back_post));
        tabItems.add(item2);
        Map<String, Object> item3 = new HashMap<>();
        item3.put("title", getString(R.string.my_article_post));
        tabItems.add(item3);
        addFragments();
    }

    private void initIndicator() {
        // A deep_blue bar of size 5 and width 250 marks the selected tab.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.deep_blue), 5);
        colorBar.setWidth(250);
        scrollIndicatorView.setScrollBar(colorBar);

        int selectColor = getResources().getColor(R.color.deep_blue);
        int unSelectColor = getResources().getColor(R.color.my_tab_not_text_color);
        // Selected and unselected sizes are both 14, so switching tabs changes only the text
        // colour.
        float selectSize = 14;
        float unSelectSize = 14;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setNoScroll(false);//允许左右滑动
        indicatorHelper = new IndicatorViewPager(scrollIndicatorView, viewPager);


        inflater = LayoutInflater.from(this);
        pagerAdapter = new CollectTabAdapter(getSupportFragmentManager(), inflater, fragments, tabItems);
        indicatorHelper.setAdapter(pagerAdapter);
        indicatorHelper.setPageOffscreenLimit(1);
        // Any page change, by swipe or by tab tap, resets edit mode, so a mode chosen on one page
        // never carries over to another.
        indicatorHelper.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                resetTabs();
            }
        });
    }


    /**
     * Order must match tabItems and the index casts in setEditMode: 0
     * PostHairFragment, 1 PostBackFragment, 2 PostArticleFragment.
     */
    public void addFragments() {
        fragments.add(new PostHairFragment());
        fragments.add(new PostBackFragment());
        fragments.add(new PostArticleFragment());
        // Notifies only after all three adds, so the pager builds its pages from the complete
        // list.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyPostActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_commonBackImg, R.id.toobarRightTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
            case R.id.toobarRightTitle:
                // Edit state is read from the label text itself. "编辑" means not editing, so the
                // tap turns editing on; any other text, such as "取消", turns it off.
                if (toobarRightTitle.getText().toString().equals("编辑")) {
                    setEditMode(true);
                } else {
                    setEditMode(false);
                }
                break;
        }
    }


    /**
     * Sets the label to the opposite action, then forwards the mode to the fragment on the current
     * page, cast to the type that addFragments placed at that index.
     */
    public void setEditMode(boolean selected2) {
        if (selected2) {
            toobarRightTitle.setText("取消");
        } else {
            toobarRightTitle.setText("编辑");
        }
        // A current index outside 0 to 2 changes only the label.
        if (viewPager.getCurrentItem() == 0) {
            ((PostHairFragment) pagerAdapter.getCurrentFragment()).setEditMode(selected2);
        } else if (viewPager.getCurrentItem() == 1) {
            ((PostBackFragment) pagerAdapter.getCurrentFragment()).setEditMode(selected2);
        }else if (viewPager.getCurrentItem() ==2){
            ((PostArticleFragment) pagerAdapter.getCurrentFragment()).setEditMode(selected2);
        }
    }

    //重置导航栏下方的内容
    private void resetTabs() {
        // Resets the label first, then turns edit mode off on all three pages.
        toobarRightTitle.setText("编辑");
        ((PostHairFragment) pagerAdapter.getFragmentForPage(0)).setEditMode(false);
        ((PostBackFragment) pagerAdapter.getFragmentForPage(1)).setEditMode(false);
        ((PostArticleFragment) pagerAdapter.getFragmentForPage(2)).setEditMode(false);
    }

}
