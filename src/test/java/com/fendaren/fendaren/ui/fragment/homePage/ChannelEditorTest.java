package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.model.Channel;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.fragment.channel.ChannelDialogFragment;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelTouchCallback;
import com.fendaren.fendaren.util.SharedPrefUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J06: the channel editor opened from the home tab: remove, add and move channels; the home tabs
 * follow, also after the screen is started again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditorTest {
    private final SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        TestRig.server();
    }

    private static HomeFragment start() {
        return TestRig.fragment(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeFragment.class);
    }

    private static List<String> tabs(HomeFragment home) {
        TabLayout tabs = home.getView().findViewById(R.id.tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static void tap(RecyclerView grid, int position) {
        TestRig.tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvChannel));
    }

    /**
     * The defaults hold until both lists are saved, every edit saves both, and a channel page finds
     * its channel by its index in the saved list.
     */
    @Test
    public void editChannelsAndTabsFollowAfterRestart() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = TestRig.fragment(controller.get(), HomeFragment.class);
        // Defaults: only the selected list is written, so the next start uses the defaults again.
        assertEquals("", prefs.getString(SharedPrefUtil.EXPLORE_TITLE_UNSELECTED, ""));
        prefs.putString2(SharedPrefUtil.EXPLORE_TITLE_SELECTED, "[{\"Title\":\"体育\",\"TitleCode\":\"3\"}]");
        assertEquals(List.of("推荐", "科技", "财经", "体育"), tabs(start()));

        TestRig.tap(home.getView().findViewById(R.id.iconCategory));
        ChannelDialogFragment dialog = (ChannelDialogFragment) home.getChildFragmentManager().findFragmentByTag("CHANNEL");
        RecyclerView grid = dialog.getView().findViewById(R.id.recyclerView);
        // header, 推荐 科技 财经 体育, header
        assertEquals(6, grid.getAdapter().getItemCount());

        TestRig.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEdit));
        tap(grid, 3);   // remove 财经: header, 推荐 科技 体育, header, 财经
        tap(grid, 3);   // remove 体育: header, 推荐 科技, header, 体育 财经
        tap(grid, 5);   // add 财经 back: header, 推荐 科技 财经, header, 体育
        // drag 财经 in front of 科技
        new ChannelTouchCallback(dialog).onMove(grid, grid.findViewHolderForAdapterPosition(3),
                grid.findViewHolderForAdapterPosition(2));
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("推荐", "财经", "科技"), tabs(home));
        Channel[] unselected = new Gson().fromJson(prefs.getString(SharedPrefUtil.EXPLORE_TITLE_UNSELECTED, ""), Channel[].class);
        assertEquals("体育", unselected[0].Title);

        controller.pause().stop().destroy();
        HomeFragment again = start();
        assertEquals(List.of("推荐", "财经", "科技"), tabs(again));
        HomeChildrenFrament second = (HomeChildrenFrament) again.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeChildrenFrament && f.getArguments().getInt("type") == 1).findFirst().get();
        assertEquals("财经", second.title);
    }
}
