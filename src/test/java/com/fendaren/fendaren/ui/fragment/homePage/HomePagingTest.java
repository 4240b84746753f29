package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * The home feed's paging numbers: each refresh asks for the page after what is loaded, and once
 * everything is loaded a refresh neither repeats nor loses rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeRig.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Set<String> ids(ListView list) {
        Set<String> ids = new HashSet<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            ids.add(((HomeNewsInfo) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void refreshFetchesTheNextPageUntilAllAreLoaded() throws Exception {
        HomeFragment home = (HomeFragment) Robolectric.buildActivity(HomeRig.HostActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("home");
        ListView list = HomeRig.find(home.getView(), ListView.class);
        HomeRig.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        for (int round = 0; round < 2; round++) {
            // The history bar under a row ("上次看到这里，点击刷新") refreshes the channel.
            list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                    .findViewById(R.id.historyTextLayout).performClick();
            HomeRig.waitFor(() -> !HomeRig.find(home.getView(), HomeNewListView.class).isRefreshing());
            assertEquals(25, list.getAdapter().getCount() - list.getHeaderViewsCount());
            assertEquals(25, ids(list).size());
        }
    }
}
