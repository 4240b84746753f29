/*
 * Runs MainActivity under Robolectric and checks which fragment is visible as the bottom tabs and
 * buttons are clicked. shown gives the class of the first visible fragment, and it is checked
 * together with HomeFragment.lastSelectedPage, a static that holds the tab index 0, 1 or 2. One
 * test watches the home feed's adapter for a data change after the home tab is tapped again.
 * Another recreates the activity and counts the visible fragments. The last one changes login
 * state through the user prefs, the application's message handler, EventBus and an activity
 * result, then reads which layout the my tab shows.
 */
package com.fendaren.fendaren.ui.activity;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.login;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.my.SetActivity;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.fragment.homePage.HomeFragment;
import com.fendaren.fendaren.ui.fragment.my.NewUserFragment;
import com.fendaren.fendaren.ui.fragment.popular.CircleFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * J04: the main screen's tabs switch and re-tapping refreshes; the login event, an expired login
 * (10013) and the settings result (log out) reach the my tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first visible fragment's class, or null when none is visible. A second visible
     * fragment goes unnoticed here, which is why the recreate test counts them separately.
     */
    private static Class<?> shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void tabsSwitchAndRetapRefreshes() throws Exception {
        // Started before the activity is created, so the home tab's first feed load reaches this
        // server.
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown(main));
        // lastSelectedPage is static, so its value outlives any single activity; after each switch
        // below it is checked against the tab index.
        assertEquals(0, HomeFragment.lastSelectedPage);

        click(main, R.id.main_tab_circle);
        assertEquals(CircleFragment.class, shown(main));
        assertEquals(1, HomeFragment.lastSelectedPage);
        assertTrue(main.findViewById(R.id.main_tab_circle).isSelected());
        // A second tap on the already selected circle tab; nothing is asserted, but the switch to
        // the my tab below must still work after it.
        click(main, R.id.main_tab_circle);

        click(main, R.id.main_tab_my);
        assertEquals(NewUserFragment.class, shown(main));
        assertEquals(2, HomeFragment.lastSelectedPage);

        click(main, R.id.main_tab_home);
        assertEquals(HomeFragment.class, shown(main));
        ListView feed = find(main.findViewById(R.id.main_container), ListView.class).get(0);
        // The first load must finish before the observer is added, so the change counted below
        // comes from the re-tap and not from that load.
        waitFor(() -> feed.getCount() > 0);
        AtomicInteger reloads = new AtomicInteger();
        feed.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        click(main, R.id.main_tab_home);
        waitFor(() -> reloads.get() > 0);

        // The stroll button switches to the circle tab just as the tab itself does, setting
        // lastSelectedPage to 1.
        click(main, R.id.strollBtn);
        assertEquals(CircleFragment.class, shown(main));
        assertEquals(1, HomeFragment.lastSelectedPage);
    }

    @Test
    public void aRecreatedMainScreenShowsOneTab() throws Exception {
        server();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get(), R.id.main_tab_circle);
        // With the circle tab chosen, a recreate restores the fragments. They must not stack:
        // exactly one is visible, and it is the home tab.
        screen.recreate();
        MainActivity main = screen.get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown.add(f);
        }
        assertEquals(1, shown.size());
        assertEquals(HomeFragment.class, shown(main));
    }

    @Test
    public void loginEventExpiredLoginAndLogOutReachTheMyTab() throws Exception {
        UserPrefs prefs = login("13900002001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        // The user name is filled once the my tab has loaded the logged-in user.
        waitFor(() -> ((TextView) main.findViewById(R.id.userName)).getText().length() > 0);

        // The expired-login message goes to the application, and idling the main looper runs its
        // handling. This clears the login and switches the my tab to the not-logged-in layout.
        app().sendEmptyMessage(10013);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.isLogin());
        assertTrue(main.findViewById(R.id.notLoginLayout).isShown());

        login("13900002001");
        // The prefs are logged in again, then the LoginEvent tells the my tab. After idling, the
        // logged-in layout shows.
        EventBus.getDefault().post(new LoginEvent("登录成功", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.loginLayout).isShown());

        click(main, R.id.image_set);
        ShadowActivity.IntentForResult set = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetActivity.REQUEST_CODE, set.requestCode);
        // The login is cleared before the result arrives. Even with RESULT_CANCELED, the my tab
        // reads the cleared prefs and shows the not-logged-in layout.
        prefs.clearLoginInfo();
        shadowOf(main).receiveResult(set.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.notLoginLayout).isShown());
    }
}
