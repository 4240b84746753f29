package com.fendaren.fendaren.ui.fragment.popular;

import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.await;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.find;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.ui.activity.circle.CircleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J11: the circles tab, hosted as the main screen hosts it, lists the seeded circles split into
 * followed and not followed; following and unfollowing move a circle between the two lists, on
 * screen and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {

    private CircleFragment fragment;

    /** The circle names the tab of the given type (0 not followed, 1 followed) shows. */
    private List<String> names(int type) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getInt("type") == type) {
                List<String> out = new ArrayList<>();
                for (CircleNewsInfo info : items(find(child.getView(), ListView.class).get(0), CircleNewsInfo.class)) {
                    out.add(info.getLacName());
                }
                return out;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private ListView list(int type) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getInt("type") == type) return find(child.getView(), ListView.class).get(0);
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Taps the follow button of the named circle's row on screen in the given tab (ButterKnife's
     * click guard re-opens through the tapped view, so it must be attached).
     */
    private void tapFollow(int type, String name) {
        ListView list = list(type);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof CircleNewsInfo && name.equals(((CircleNewsInfo) item).getLacName())) {
                list.getChildAt(i).findViewById(R.id.addFollow).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the tab in a new host and waits until both lists came from the server. */
    private void open() throws Exception {
        // A new tab asks the server again only for marks that need loading.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        for (String title : app.getResources().getStringArray(R.array.circle_title)) {
            app.getBusinessModule().getTaskMarkPool().getOrAddValueItem("", title).reset();
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = CircleFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> names(0).size() + names(1).size() == 3);
    }

    @Test
    public void followedAndNotFollowedCirclesAndFollowAndUnfollowMoveOne() throws Exception {
        // 读者小张 is a member of 数码控 and 足球之家 in the seed.
        CircleTestSupport.signIn("10004");
        open();
        assertEquals("[投资圈]", names(0).toString());
        assertTrue(names(1).contains("数码控") && names(1).contains("足球之家"));

        tapFollow(0, "投资圈");
        await(() -> names(1).contains("投资圈"));
        assertTrue(names(0).isEmpty());
        // Swiped to the followed tab, the user changes their mind: unfollowing moves 投资圈 back.
        find(fragment.getView(), ViewPager.class).get(0).setCurrentItem(1);
        tapFollow(1, "投资圈");
        await(() -> names(0).contains("投资圈"));
        assertEquals("[数码控, 足球之家]", names(1).toString());
        // The server keeps the unfollow: the tab opened again shows the same split.
        open();
        assertEquals("[投资圈]", names(0).toString());
        assertEquals("[数码控, 足球之家]", names(1).toString());
    }
}
