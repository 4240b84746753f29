package com.fendaren.fendaren.ui.fragment.popular;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.items;
import static com.fendaren.fendaren.TestRig.tabList;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.ui.activity.circle.detail.CirclePostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * J11: the circles tab, hosted as the main screen hosts it, lists the seeded circles split into
 * followed and not followed; following and unfollowing move a circle between the two lists, on
 * screen and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleTabTest {

    private CircleFragment fragment;

    /** The circle names the tab of the given type (0 not followed, 1 followed) shows. */
    private List<String> names(int type) {
        List<String> out = new ArrayList<>();
        for (CircleNewsInfo info : items(tabList(fragment, type), CircleNewsInfo.class)) out.add(info.getLacName());
        return out;
    }

    /** Whether the list of the given type shows its empty text over it. */
    private boolean emptyShown(int type) {
        View browser = (View) tabList(fragment, type).getParent().getParent();
        for (TextView text : find(browser, TextView.class)) {
            if (text.isShown() && fragment.getString(R.string.article_empty).contentEquals(text.getText())) return true;
        }
        return false;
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
        TestRig.signIn("10004");
        fragment = TestRig.openTab();
        assertEquals("[投资圈]", names(0).toString());
        assertEquals("[数码控, 足球之家]", names(1).toString());
        // The first finger tap on a row opens its circle: no empty text lies over a list with rows.
        Intent opened = TestRig.tapCircle(fragment, 0, "投资圈");
        assertEquals(CirclePostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(emptyShown(0));

        tapFollow(0, "投资圈");
        waitFor(() -> names(1).contains("投资圈"));
        assertTrue(names(0).isEmpty());
        assertTrue(emptyShown(0));
        // On the followed tab unfollowing moves a circle back, the one just followed too.
        find(fragment.getView(), ViewPager.class).get(0).setCurrentItem(1);
        tapFollow(1, "足球之家");
        waitFor(() -> names(0).contains("足球之家"));
        assertEquals("[数码控, 投资圈]", names(1).toString());
        tapFollow(1, "投资圈");
        waitFor(() -> names(0).contains("投资圈"));
        assertEquals("[数码控]", names(1).toString());
        // The server keeps the unfollows: the tab opened again shows the same split.
        fragment = TestRig.openTab();
        assertEquals("[投资圈, 足球之家]", names(0).toString());
        assertEquals("[数码控]", names(1).toString());
    }
}
