package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * J05: the home feed as the main screen hosts it — channel tabs, a channel's first page from the
 * server, the next page on load more, "not interested" removing an article, and page 1 anew on a
 * pull or a second tap on the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        TestRig.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = TestRig.fragment(activity, HomeFragment.class);
    }

    private ListView list(int page) {
        HomeChildrenFrament child = (HomeChildrenFrament) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == page).findFirst().get();
        List<ListView> lists = TestRig.find(child.getView(), ListView.class);
        return lists.isEmpty() ? null : lists.get(0);
    }

    private static List<HomeNewsInfo> rows(ListView listView) {
        return TestRig.items(listView, HomeNewsInfo.class);
    }

    @Test
    public void tabsPagesAndNotInterested() throws Exception {
        TabLayout tabs = home.getView().findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("体育", tabs.getTabAt(3).getText().toString());

        // The recommend tab mixes every channel: 25 seed articles, pages of 20.
        TestRig.waitFor(() -> list(0) != null && rows(list(0)).size() == 20);
        // A channel tab shows only its own articles (6 sports articles in the seed).
        ((ViewPager) home.getView().findViewById(R.id.vp)).setCurrentItem(3);
        TestRig.waitFor(() -> list(3) != null && rows(list(3)).size() == 6);

        // Load more: binding the last row asks for page 2.
        ListView recommend = list(0);
        recommend.getAdapter().getView(recommend.getAdapter().getCount() - 1, null, recommend);
        TestRig.waitFor(() -> rows(list(0)).size() == 25);

        // "Not interested": the row's cancel icon opens the popup; a reason and confirm drop it.
        ListView sports = list(3);
        HomeNewsInfo first = rows(sports).stream().filter(n -> "1".equals(n.getArticleType())).findFirst().get();
        View row = sports.getAdapter().getView(sports.getHeaderViewsCount() + rows(sports).indexOf(first), null, sports);
        View cancel = row.findViewById(R.id.cancelImage);
        long now = SystemClock.uptimeMillis();
        cancel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        View popup = TestRig.windows(activity).stream().filter(v -> v.findViewById(R.id.buttonTxt) != null)
                .findFirst().orElse(null);
        assertNotNull(popup);
        TestRig.tap(popup.findViewById(R.id.lookedText));
        popup.findViewById(R.id.buttonTxt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, rows(list(3)).size());
        assertFalse(rows(list(3)).stream().anyMatch(n -> n.getId().equals(first.getId())));
    }

    /** A pull on the list, and a second tap on the home tab, fetch page 1 anew: newest first, banner shown. */
    @Test
    public void refreshFetchesPageOneAnew() throws Exception {
        ListView list = TestRig.find(home.getView(), ListView.class).get(0);
        TestRig.waitFor(() -> rows(list).size() == 20);
        // Load more first: page 2 is put on top, and a refresh must bring the newest back first.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        TestRig.waitFor(() -> rows(list).size() == 25);
        TextView banner = home.getView().findViewById(R.id.updateNewContent);
        Runnable pull = () -> TestRig.find(home.getView(), SmartRefreshLayout.class).get(0).autoRefresh();
        for (Runnable refresh : new Runnable[]{pull, () -> activity.findViewById(R.id.main_tab_home).performClick()}) {
            refresh.run();
            TestRig.waitFor(() -> banner.getVisibility() == View.VISIBLE);
            assertEquals("为您推荐了20条新内容", banner.getText().toString());
            assertEquals("301", rows(list).get(0).getId());
            assertEquals(25, rows(list).stream().map(HomeNewsInfo::getId).distinct().count());
            TestRig.waitFor(() -> banner.getVisibility() == View.GONE);
        }
    }
}
