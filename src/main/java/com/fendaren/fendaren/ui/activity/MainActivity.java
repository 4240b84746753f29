/*
 * Hosts three tab fragments in one container and keeps the my tab in step with the login state.
 * onCreate drops any tab fragments the system restored under the tags main_tab_0 to main_tab_2,
 * builds fresh ones, wires each tab view to selectTab and registers with EventBus before showing
 * home. selectTab hides the current fragment and adds or shows the target in one synchronous
 * transaction, then updates the tab views and currentTab. The my tab reloads through
 * refreshUserTab on a login event of type 1, on return from SetActivity's request, and on message
 * 10013.
 */
package com.fendaren.fendaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.fendaren.fendaren.ui.activity.my.SetActivity;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.fragment.homePage.HomeFragment;
import com.fendaren.fendaren.ui.fragment.my.NewUserFragment;
import com.fendaren.fendaren.ui.fragment.popular.CircleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: bottom tabs for home, circles and my. A tab's fragment is added when first
 * shown and hidden while another tab is current; tapping the current tab again refreshes it.
 */
public class MainActivity extends BaseActivity {
    /**
     * These are indexes into fragments and tabs. Index 2, the my tab, has no constant and falls to
     * the else branch of refreshTab.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_CIRCLE = 1;

    private HomeFragment homeFragment;
    private CircleFragment circleFragment;
    private NewUserFragment userFragment;
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * A value of -1 means no tab is shown yet, so the first selectTab hides nothing and cannot
     * match an index to take the refresh path.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewRaw(R.layout.activity_main);
        if (savedInstanceState != null) {
            // After recreation the fragment manager brings back the old tab fragments under their
            // tags. They are removed so that only the new instances, which the fields and array
            // point to, are ever shown.
            FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < 3; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (restored != null) {
                    cleanup.remove(restored);
                }
            }
            // The removal runs synchronously, so it is complete before new fragments are added
            // under the same tags.
            cleanup.commitNowAllowingStateLoss();
        }
        homeFragment = HomeFragment.newInstance();
        circleFragment = CircleFragment.newInstance();
        userFragment = new NewUserFragment();
        // The order must match the tabs array and the TAB_ constants, because selectTab and
        // refreshTab use one index for all three.
        fragments = new Fragment[]{homeFragment, circleFragment, userFragment};
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home), (TextView) findViewById(R.id.main_tab_circle),
                (TextView) findViewById(R.id.main_tab_my)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Registration comes here and is undone in onDestroy, so login events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
        selectTab(TAB_HOME);
    }

    /**
     * Switches to the circle tab (the home screen's "stroll" button).
     */
    public void selectPopularTab() {
        selectTab(TAB_CIRCLE);
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            refreshTab(index);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When currentTab is -1 this step is skipped, since there is no previous fragment to hide.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // A fragment that was already added is only shown again. A first visit adds it with the
        // tag that onCreate looks for after recreation.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index], "main_tab_" + index);
        }
        // The home pages read this as "the home tab is current" (0), also while being created.
        HomeFragment.lastSelectedPage = index;
        // The commit is synchronous so the fragment is in place before the tab state changes
        // below. It also runs if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // For example, index 1 marks only the circle tab view as selected and clears the home
            // and my views.
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    private void refreshTab(int index) {
        if (index == TAB_HOME) {
            homeFragment.requestRefresh();
        } else if (index == TAB_CIRCLE) {
            circleFragment.refreshCurrentView();
        } else {
            userFragment.loadData();
        }
    }

    /**
     * The my tab shows the login state again: after login, log out, or an expired login.
     */
    private void refreshUserTab() {
        // The view is null until the my tab has been shown once, so the reload is skipped before
        // then.
        if (userFragment.getView() != null) {
            userFragment.loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings may have logged the user out.
        if (requestCode == SetActivity.REQUEST_CODE) {
            refreshUserTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only type 1 triggers a reload, and other event types are ignored here.
        if (event.getType() == 1) {
            refreshUserTab();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 10013: the server reports the login expired; it is dropped as on log out.
        if (msg.what == 10013) {
            // The stored login and the cached user are cleared before the refresh, so the my tab
            // reads the logged-out state.
            application.getUserPrefs().clearLoginInfo();
            application.getBusinessModule().getCacheManager().setUser((UserInfo) null);
            refreshUserTab();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before the superclass teardown, so no event is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
