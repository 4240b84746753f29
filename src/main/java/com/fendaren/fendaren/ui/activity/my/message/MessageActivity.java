/*
 * Builds a three-tab message screen and keeps its toolbar in step with the unread count and the
 * edit state. onCreate builds the parallel lists of tab title maps and NoticeFragments from TYPES
 * and TITLES, then gives them to MessageTabAdapter through an IndicatorViewPager, and ends by
 * calling refreshUnread. refreshUnread sends a request with this activity as callback, and
 * onActionResult then reads the counts from the cache manager instead of from the result object.
 * The edit state is held only in the toolbar button text: onClick reads it, setEditMode rewrites
 * it and switches the current fragment, and any page change resets it for all tabs.
 */
package com.fendaren.fendaren.ui.activity.my.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.NoScrollViewPager;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message centre: one NoticeFragment tab per message type (0, 2, 3), the unread count in the
 * title, and a toolbar toggle that puts the current tab into edit (multi-delete) mode.
 */
public class MessageActivity extends BaseActivity implements ActionCallback, View.OnClickListener {
    /** Message types requested by the tabs, in tab order. */
    private static final int[] TYPES = {0, 2, 3};
    /**
     * Must have the same length as TYPES, because the setup loop indexes both arrays with the same
     * i.
     */
    private static final int[] TITLES = {R.string.my_message_notice, R.string.my_message_article, R.string.my_message_post};

    private NoScrollViewPager viewPager;
    private TextView toobarTitle;
    private TextView toobarRightTitle;

    private BusinessModule businessModule;
    /**
     * fragments and tabs are parallel, so entry i in each describes tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Map<String, Object>> tabs = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_collect layout has to supply the indicator, pager and toolbar ids looked up
        // below.
        setContentView(R.layout.activity_collect);
        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (NoScrollViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        toobarTitle = (TextView) findViewById(R.id.toobarTitle);
        toobarRightTitle = (TextView) findViewById(R.id.toobarRightTitle);
        findViewById(R.id.rl_commonBackImg).setOnClickListener(this);
        toobarRightTitle.setOnClickListener(this);
        businessModule = application.getBusinessModule();
        toobarTitle.setText(R.string.my_message);
        toobarRightTitle.setText(R.string.my_del_edit);
        for (int i = 0; i < TYPES.length; i++) {
            Map<String, Object> tab = new HashMap<>();
            // Each tab map holds only the title string, under the key "title".
            tab.put("title", getString(TITLES[i]));
            tabs.add(tab);
            fragments.add(NoticeFragment.newInstance(TYPES[i]));
        }
        int selectColor = getResources().getColor(R.color.deep_blue);
        scrollIndicatorView.setScrollBar(new ColorBar(this, selectColor, 5));
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, getResources().getColor(R.color.my_tab_not_text_color)).setSize(14, 14));
        // With three types the limit is 2, so every page's fragment is kept next to the current
        // one and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(TYPES.length - 1);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        MessageTabAdapter pagerAdapter = new MessageTabAdapter(getSupportFragmentManager(), LayoutInflater.from(this), fragments, tabs);
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // A tab change leaves edit mode on every tab.
                toobarRightTitle.setText(R.string.my_del_edit);
                // The cast holds because the setup loop adds only NoticeFragment instances.
                for (Fragment fragment : fragments) {
                    ((NoticeFragment) fragment).setEditMode(false);
                }
            }
        });
        refreshUnread();
    }

    /**
     * Asks the server for the user's message counts; the title then shows the unread number.
     */
    public void refreshUnread() {
        // The answer arrives in onActionResult through this callback, and that method reads the
        // counts from the cache manager.
        businessModule.getServiceWrapper().getUserMessages(this, businessModule.getTaskMarkPool().getUserMessagesMark());
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extra) {
        // Only a task status of 0 with cached counts changes the title, and any other outcome
        // leaves it as it was.
        UserMsgsInfo counts = businessModule.getCacheManager().getUserMsgs();
        if (result.getTaskStatus() == 0 && counts != null) {
            String unread = counts.getMsgUnReadNum();
            // For example, an unread value of "5" gives the title text followed by "(5)", while
            // null or "0" gives the plain title.
            if (unread == null || "0".equals(unread)) {
                toobarTitle.setText(R.string.my_message);
            } else {
                toobarTitle.setText(getString(R.string.my_message) + "(" + unread + ")");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
            case R.id.toobarRightTitle:
                // The button text serves as the toggle state. While it shows the edit string, a
                // click turns edit mode on, and while it shows "取消" a click turns it off.
                setEditMode(toobarRightTitle.getText().toString().equals(getString(R.string.my_del_edit)));
                break;
        }
    }

    /**
     * Turns edit mode on or off for the tab being shown; the toolbar button then offers the
     * opposite action.
     */
    public void setEditMode(boolean editMode) {
        // Only the page on screen is changed here, and the other pages are cleared by the
        // page-change listener.
        toobarRightTitle.setText(editMode ? "取消" : getString(R.string.my_del_edit));
        ((NoticeFragment) fragments.get(viewPager.getCurrentItem())).setEditMode(editMode);
    }
}
