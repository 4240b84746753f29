/*
 * Fragment that shows one emotion map as pages of 7-column grids in a ViewPager, with a dot
 * indicator that follows the selected page. The map type comes from args under
 * EmotionFragmentFactory.EMOTION_MAP_TYPE_KEY; initViews reads it and builds the grids, then
 * loadData attaches the page listener that moves the indicator. Emotion names are split into pages
 * of 20, each page getting its own EmojiAdapter and an EmojiInputHelper click listener for the
 * same map type. Page and grid sizes are derived from the screen width so that seven items and
 * their spacing fill one row.
 */
package com.fendaren.fendaren.ui.emotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.emotion.adapter.EmojiAdapter;
import com.fendaren.fendaren.ui.emotion.adapter.EmotionPagerAdapter;
import com.fendaren.fendaren.ui.emotion.common.EmojiIndicatorView;
import com.fendaren.fendaren.ui.emotion.common.EmojiInputHelper;
import com.fendaren.fendaren.util.ScreenUtil;
import com.fendaren.fendaren.ui.emotion.utils.EmotionMapUtils;
import com.fendaren.fendaren.ui.fragment.emotion.BaseFragment;
import com.pangu.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：贴图表情
 */
public class EmotiomComplateFragment extends BaseFragment {

    /**
     * 当前页面
     */
    private ViewPager viewPager;
    /**
     * 点容器
     */
    private EmojiIndicatorView indicator;
    /**
     * 表情gridView适配器
     */
    private EmotionPagerAdapter adapter;

    /**
     * Picks which emotion map is shown; read in initViews and passed to every page adapter and
     * click listener.
     */
    private int emotionMapType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 表情布局
        View rootView = inflater.inflate(R.layout.fragment_complate_emotion, container, false);
        // initViews must run before loadData, because loadData uses the viewPager and indicator
        // that initViews assigns.
        initViews(rootView);
        loadData();
        return rootView;
    }

    protected void initViews(View rootView) {
        viewPager = rootView.findViewById(R.id.vp_complate_emotion_layout);
        // 表情下小圆点
        indicator = rootView.findViewById(R.id.ll_point_group);
        // Must be read before initEmotionGrids, which uses the type to pick the map.
        emotionMapType = args.getInt(EmotionFragmentFactory.EMOTION_MAP_TYPE_KEY);
        initEmotionGrids();
    }

    protected void loadData() {
        // 给ViewPager设置滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            // Remembers the last selected page so the indicator can clear its old dot; starts at 0
            // because a ViewPager opens on its first page.
            int currentPosition = 0;

            /**
             * 页面跳转完成后调用
             *
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                // 根据新索引与旧索引切换指示点
                indicator.updateSelection(currentPosition, position);
                // 更新当前点索引
                currentPosition = position;
            }

            /**
             * 状态改变时调用
             *
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            /**
             * <p>
             * 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被执行，传递给我们的值分别代表：
             * position代表当前页面，offset代表页面偏移的百分比，
             * positionOffsetPixels代表页面偏移的像素位置。
             * </p>
             */
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }

    /**
     * 初始化表情GridView
     */
    private void initEmotionGrids() {
        //获取屏幕宽度
        final int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        // 分配间距
        final int spacing = DisplayUtils.dip2px(getActivity(), 12);

        // Seven columns share the width with eight gaps (the left and right padding plus six
        // spacings between columns); for example a 1080 px screen with 36 px spacing gives (1080 -
        // 288) / 7 = 113 px per item.
        final int itemWidth = (screenWidth - spacing * 8) / 7;
        // Three rows plus six spacings: top and bottom padding and two vertical gaps of 2 *
        // spacing each; with the numbers above, 113 * 3 + 216 = 555 px.
        int gvHeight = itemWidth * 3 + spacing * 6;

        // ViewPager数据结构
        List<GridView> gridViewList = new ArrayList<>();
        // 按页生成GridView
        List<String> exEmotionNames = new ArrayList<>();
        // Pages follow the key order of the map from EmotionMapUtils; 45 names, for example, give
        // pages of 20, 20 and 5.
        for (String exEmotionName : EmotionMapUtils.getEmotionMap(emotionMapType).keySet()) {
            exEmotionNames.add(exEmotionName);
            // 每20个表情作为一组，
            //将每个个GridView作为一个List<View>的Item
            if (exEmotionNames.size() == 20) {
                // A full page of 20 fills 20 of the 21 cells of the 7 x 3 grid.
                GridView gv = createEmotionGridView(exEmotionNames, screenWidth, spacing, itemWidth, gvHeight);
                gridViewList.add(gv);

                // 添加完一组表情,重新创建一个表情名字集合
                exEmotionNames = new ArrayList<>();
            }
        }

        // 判断最后是否有不够二十个的表情遗漏,有则把不够二十的一组也作为新的一组
        if (exEmotionNames.size() > 0) {
            GridView gv = createEmotionGridView(exEmotionNames, screenWidth, spacing, itemWidth, gvHeight);
            gridViewList.add(gv);
        }
        // 将表情分组信息传给指示器控件 显示多少个点
        indicator.setPointCount(gridViewList.size());
        // An empty map gives no pages, so the indicator gets zero points and the pager an empty
        // adapter.
        adapter = new EmotionPagerAdapter(gridViewList);
        viewPager.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(screenWidth, gvHeight);
        // The pager is sized to exactly one grid page; LinearLayout.LayoutParams assumes its
        // parent is a LinearLayout.
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmotionGridView(List<String> exEmotionNames, int screenWidth,
                                           int padding, int itemWidth, int gvHeight) {
        // 创建GridView
        GridView gv = new GridView(getActivity());
        // A transparent selector hides the default highlight on a pressed cell.
        gv.setSelector(android.R.color.transparent);
        //设置7列
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        // Vertical spacing is twice the padding, which is why gvHeight counts six spacings for
        // three rows.
        gv.setVerticalSpacing(2 * padding);
        // Matches the pager size set in initEmotionGrids, so each grid fills a whole page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, gvHeight);
        gv.setLayoutParams(params);
        // 给GridView设置表情图片，绑定数据
        EmojiAdapter gvAdapter = new EmojiAdapter(getActivity(), exEmotionNames, itemWidth,
                emotionMapType);
        gv.setAdapter(gvAdapter);

        // 给GridView添加点击监听器
        gv.setOnItemClickListener(EmojiInputHelper.getInstance(getActivity()).createEmojiClickListener(emotionMapType));
        return gv;
    }
}
