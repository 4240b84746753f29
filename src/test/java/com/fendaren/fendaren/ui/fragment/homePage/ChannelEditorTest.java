package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.fragment.channel.ChannelDialogFragment;
import com.fendaren.fendaren.ui.fragment.channel.callback.ChannelTouchCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * J06: the channel editor opened from the home tab: remove, add and move channels; the home tabs
 * follow, also after the screen is started again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditorTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeRig.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static HomeFragment home(ActivityController<MainActivity> controller) {
        return HomeRig.home(controller.get());
    }

    private static List<String> tabs(HomeFragment home) {
        TabLayout tabs = home.getView().findViewById(R.id.tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** Taps the channel chip at the adapter position, one tap per looper turn. */
    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvChannel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editChannelsAndTabsFollowAfterRestart() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(controller);
        home.getView().findViewById(R.id.iconCategory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChannelDialogFragment dialog = (ChannelDialogFragment) home.getChildFragmentManager().findFragmentByTag("CHANNEL");
        RecyclerView grid = dialog.getView().findViewById(R.id.recyclerView);
        // header, 推荐 科技 财经 体育, header
        assertEquals(6, grid.getAdapter().getItemCount());

        ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEdit)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

        controller.pause().stop().destroy();
        HomeFragment again = home(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(List.of("推荐", "财经", "科技"), tabs(again));
    }
}
