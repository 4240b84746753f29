/*
 * Shows collected items as two swipeable tabs, each page a fragment, with a toolbar title that
 * toggles edit mode. onCreate binds the views, then initData builds the indicator and adapter
 * before filling the tabs and fragments lists and notifying the adapter. The right title's text is
 * the only edit-state flag: onViewClicked reads it to choose between entering and leaving edit
 * mode. Each page change turns edit mode off on both pages.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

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
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.NoScrollViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：收藏</p>
 */
public class CollectActivity extends BaseActivity {
    @BindView(R.id.toobarRightTitle)
    TextView toobarRightTitle;
    @BindView(R.id.commonBackImg)
    ImageView commonBackImg;
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rl_commonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.fragment_tabmain_viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.fragment_tabmain_indicator)
    ScrollIndicatorView scrollIndicatorView;
    /**
     * Created in initIndicator over the still-empty fragments and tabs lists; loadFragments fills
     * fragments later and calls notifyDataSetChanged.
     */
    private CollectTabAdapter pagerAdapter;
    /**
     * Position matters here: index 0 must hold a CollectEnshrineFragment and index 1 a
     * CollectPostFragment, because setEditMode and resetEditState cast by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Map<String, Object>> tabs = new ArrayList<>();
    private LayoutInflater inflater;
    private IndicatorViewPager indicatorController;//ViewPager的指示器

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        setupStatusBar();
        // Must follow setContentView so the annotated views exist, and precede initData, which
        // uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toobarTitle.setText(R.string.collection);
        // onViewClicked compares the label with this exact literal, so both must stay identical.
        toobarRightTitle.setText("编辑");
        // Runs before the tabs are added and before loadFragments is called, because loadFragments
        // needs pagerAdapter already set.
        initIndicator();
        // 初始化Tab
        Map<String, Object> collectTab = new HashMap<>();
        collectTab.put("title", "资讯");
        tabs.add(collectTab);
        Map<String, Object> allTab = new HashMap<>();
        allTab.put("title", "帖子");
        tabs.add(allTab);
        loadFragments();
    }


    private void initIndicator() {
        ColorBar slideBar = new ColorBar(this,
                getResources().getColor(R.color.deep_blue), 5);
        slideBar.setWidth(190);
        scrollIndicatorView.setScrollBar(slideBar);
        int selectColor = getResources().getColor(R.color.deep_blue);
        int unSelectColor = getResources().getColor(R.color.my_tab_not_text_color);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(14.0F, 14.0F)); // 设置标签切换时的颜色和字号
        // With only two pages, keeping one offscreen page means the hidden tab is not destroyed
        // when switching.
        viewPager.setOffscreenPageLimit(1); // 预加载1页
        viewPager.setNoScroll(false); // 允许左右滑动
        // 绑定指示器和ViewPager
        indicatorController = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorController.setPageOffscreenLimit(1);
        inflater = LayoutInflater.from(this); // 实例化一个Inflater
        //标签、fragment适配器
        pagerAdapter = new CollectTabAdapter(getSupportFragmentManager(), inflater, fragments, tabs);
        indicatorController.setAdapter(pagerAdapter);
        indicatorController.setPageOffscreenLimit(1);
        // Each page change resets the label and turns edit mode off on both fragments.
        indicatorController.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int previtem, int item) {
                resetEditState();
            }
        });
    }

    /**
     * Each call appends two more fragments after the existing ones, so it runs once, from
     * initData.
     */
    public void loadFragments() {
        fragments.add(new CollectEnshrineFragment());
        fragments.add(new CollectPostFragment());
        pagerAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.rl_commonBackImg, R.id.toobarRightTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
            case R.id.toobarRightTitle:
                // Label "编辑" means not editing, so the tap enters edit mode; any other text, such
                // as "取消", leaves it.
                if (toobarRightTitle.getText().toString().equals("编辑")) {
                    setEditMode(true);
                } else {
                    setEditMode(false);
                }
                break;
        }
    }

    /**
     * 切换编辑状态
     *
     * @param translucentStatusFlag 是否进入编辑状态
     */
    public void setEditMode(boolean translucentStatusFlag) {
        if (translucentStatusFlag) {
            toobarRightTitle.setText("取消");
        } else {
            toobarRightTitle.setText("编辑");
        }

        // Only the visible page is told: index 0 is cast to CollectEnshrineFragment, any other
        // index to CollectPostFragment, and the hidden page keeps its mode.
        if (viewPager.getCurrentItem() == 0) {
            ((CollectEnshrineFragment) pagerAdapter.getCurrentFragment()).setEditMode(translucentStatusFlag);
        } else {
            ((CollectPostFragment) pagerAdapter.getCurrentFragment()).setEditMode(translucentStatusFlag);
        }
    }

    /**
     * 恢复编辑状态
     */
    private void resetEditState() {
        // Unlike setEditMode, this turns edit mode off on both pages, fetched by fixed index
        // rather than by the current item.
        toobarRightTitle.setText("编辑");
        ((CollectEnshrineFragment) pagerAdapter.getFragmentForPage(0)).setEditMode(false);
        ((CollectPostFragment) pagerAdapter.getFragmentForPage(1)).setEditMode(false);
    }
}
