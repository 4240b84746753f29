package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * J05: the home feed as the main screen hosts it — channel tabs, a channel's first page from the
 * server, the next pages on refresh and load more, and "not interested" removing an article.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubServer server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = HomeRig.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = HomeRig.home(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView list(int page) {
        HomeChildrenFrament child = (HomeChildrenFrament) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == page).findFirst().get();
        return HomeRig.find(child.getView(), ListView.class);
    }

    private static List<HomeNewsInfo> rows(ListView listView) {
        List<HomeNewsInfo> rows = new ArrayList<>();
        for (int i = listView.getHeaderViewsCount(); i < listView.getAdapter().getCount(); i++) {
            rows.add((HomeNewsInfo) listView.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void tabsPagesAndNotInterested() throws Exception {
        TabLayout tabs = home.getView().findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("体育", tabs.getTabAt(3).getText().toString());

        // The recommend tab mixes every channel: 25 seed articles, pages of 20.
        HomeRig.waitFor(() -> list(0) != null && rows(list(0)).size() == 20);
        // A channel tab shows only its own articles (6 sports articles in the seed).
        ((ViewPager) home.getView().findViewById(R.id.vp)).setCurrentItem(3);
        HomeRig.waitFor(() -> list(3) != null && rows(list(3)).size() == 6);

        // Load more: binding the last row asks for page 2.
        ListView recommend = list(0);
        recommend.getAdapter().getView(recommend.getAdapter().getCount() - 1, null, recommend);
        HomeRig.waitFor(() -> rows(list(0)).size() == 25);

        // "Not interested": the row's cancel icon opens the popup; a reason and confirm drop it.
        ListView sports = list(3);
        HomeNewsInfo first = rows(sports).stream().filter(n -> "1".equals(n.getArticleType())).findFirst().get();
        View row = sports.getAdapter().getView(sports.getHeaderViewsCount() + rows(sports).indexOf(first), null, sports);
        View cancel = row.findViewById(R.id.cancelImage);
        long now = SystemClock.uptimeMillis();
        cancel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        View popup = windows.getViews().stream().filter(v -> v.findViewById(R.id.buttonTxt) != null)
                .findFirst().orElse(null);
        assertNotNull(popup);
        popup.findViewById(R.id.lookedText).performClick();
        // ButterKnife takes one click per looper turn.
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.buttonTxt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, rows(list(3)).size());
        assertFalse(rows(list(3)).stream().anyMatch(n -> n.getId().equals(first.getId())));
    }
}
