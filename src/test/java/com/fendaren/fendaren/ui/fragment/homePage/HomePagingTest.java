package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;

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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = HomeRig.home(main);
        ListView list = HomeRig.find(home.getView(), ListView.class);
        HomeRig.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        for (int round = 0; round < 2; round++) {
            // Tapping the home tab again refreshes the shown channel.
            main.findViewById(R.id.main_tab_home).performClick();
            HomeRig.waitFor(() -> !HomeRig.find(home.getView(), HomeNewListView.class).isRefreshing());
            assertEquals(25, list.getAdapter().getCount() - list.getHeaderViewsCount());
            assertEquals(25, ids(list).size());
        }
    }
}
