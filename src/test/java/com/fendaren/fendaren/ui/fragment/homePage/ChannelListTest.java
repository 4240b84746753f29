package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.model.Channel;
import com.fendaren.fendaren.util.SharedPrefUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/**
 * How the channel lists are kept: the defaults until both lists are saved, every edit saves both,
 * and a channel page finds its channel by its index in the saved list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    private StubServer server;
    private final SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = HomeRig.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static HomeFragment start() {
        return HomeRig.home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static String tab(HomeFragment home, int index) {
        return ((TabLayout) home.getView().findViewById(R.id.tab)).getTabAt(index).getText().toString();
    }

    @Test
    public void listsAreSavedOnEditAndReadBack() throws Exception {
        HomeFragment home = start();
        // Defaults: only the selected list is written, so the next start uses the defaults again.
        assertEquals("", prefs.getString(SharedPrefUtil.EXPLORE_TITLE_UNSELECTED, ""));
        prefs.putString2(SharedPrefUtil.EXPLORE_TITLE_SELECTED, "[{\"Title\":\"体育\",\"TitleCode\":\"3\"}]");
        assertEquals("推荐", tab(start(), 0));

        home.onMoveToUnselected(1, 0);   // 科技 out
        home.onMoveSelected(2, 0);       // 体育 to the front
        Channel[] selected = new Gson().fromJson(prefs.getString(SharedPrefUtil.EXPLORE_TITLE_SELECTED, ""), Channel[].class);
        Channel[] unselected = new Gson().fromJson(prefs.getString(SharedPrefUtil.EXPLORE_TITLE_UNSELECTED, ""), Channel[].class);
        assertEquals(List.of("体育", "推荐", "财经"), List.of(selected[0].Title, selected[1].Title, selected[2].Title));
        assertEquals("科技", unselected[0].Title);

        HomeFragment again = start();
        assertEquals("体育", tab(again, 0));
        HomeChildrenFrament third = (HomeChildrenFrament) again.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeChildrenFrament && f.getArguments().getInt("type") == 0).findFirst().get();
        assertEquals("体育", third.title);
    }
}
