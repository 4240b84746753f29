package com.fendaren.fendaren.ui.fragment.popular;

import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.await;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.find;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.items;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.ui.activity.circle.CircleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** A fresh server per test, and none left changed for the tests that follow. */
    @Before
    @After
    public void freshServer() {
        CircleTestSupport.resetServer();
    }

    /** The circle names the tab of the given type (0 not followed, 1 followed) shows. */
    private List<String> names(int type) {
        List<String> out = new ArrayList<>();
        for (CircleNewsInfo info : items(tabList(fragment, type), CircleNewsInfo.class)) out.add(info.getLacName());
        return out;
    }

    /**
     * Taps the follow button of the named circle's row on screen in the given tab (ButterKnife's
     * click guard re-opens through the tapped view, so it must be attached).
     */
    private void tapFollow(int type, String name) {
        ListView list = tabList(fragment, type);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof CircleNewsInfo && name.equals(((CircleNewsInfo) item).getLacName())) {
                list.getChildAt(i).findViewById(R.id.addFollow).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void followedAndNotFollowedCirclesAndFollowAndUnfollowMoveOne() throws Exception {
        // 读者小张 is a member of 数码控 and 足球之家 in the seed.
        CircleTestSupport.signIn("10004");
        fragment = CircleTestSupport.openTab();
        assertEquals("[投资圈]", names(0).toString());
        assertEquals("[数码控, 足球之家]", names(1).toString());

        tapFollow(0, "投资圈");
        await(() -> names(1).contains("投资圈"));
        assertTrue(names(0).isEmpty());
        // On the followed tab unfollowing moves a circle back, the one just followed too.
        find(fragment.getView(), ViewPager.class).get(0).setCurrentItem(1);
        tapFollow(1, "足球之家");
        await(() -> names(0).contains("足球之家"));
        assertEquals("[数码控, 投资圈]", names(1).toString());
        tapFollow(1, "投资圈");
        await(() -> names(0).contains("投资圈"));
        assertEquals("[数码控]", names(1).toString());
        // The server keeps the unfollows: the tab opened again shows the same split.
        fragment = CircleTestSupport.openTab();
        assertEquals("[投资圈, 足球之家]", names(0).toString());
        assertEquals("[数码控]", names(1).toString());
    }
}
