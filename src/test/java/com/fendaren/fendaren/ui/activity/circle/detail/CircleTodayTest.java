/*
 * Drives the today's-topic picker as the circle's owner: it waits for the screen's RecyclerView
 * adapter to hold the circle's two posts and checks their order. It then switches to selection
 * mode, selects the second row, confirms through the dialog, and reads the topic back from the
 * server through the service wrapper and the cache manager.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J17: today's topic: the owner's screen lists the circle's posts, and one picked in selection
 * mode and confirmed becomes the circle's topic of the day on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTodayTest {

    @Test
    public void theCirclesPostsAreListedAndOneIsChosen() throws Exception {
        // 球迷阿强 owns 足球之家 (203), which has the posts 周末看球约起 and 最佳进球投票.
        MainApplication app = TestRig.signIn("10003");
        // The screen is started for circle "203" and user "10003", matching the signed-in user.
        CircleTodayListActivity screen = TestRig.start(host -> CircleTodayListActivity.start(host, "203", "10003"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        CircleTodayPostAdapter adapter = (CircleTodayPostAdapter) list.getAdapter();
        // Posts load asynchronously, and a count of 2 means the whole seeded list arrived.
        waitFor(() -> adapter.getItemCount() == 2);
        List<String> titles = new ArrayList<>();
        for (CirclePostDetailInfo post : adapter.getPostList()) titles.add(post.getAcpTitle());
        // The expected order is the reverse of the one listed in the comment above.
        assertEquals("[最佳进球投票, 周末看球约起]", titles.toString());

        TextView select = screen.findViewById(R.id.toobarRightTitle);
        // The toolbar title switches to 取消 in selection mode.
        select.performClick();
        assertEquals("取消", select.getText().toString());
        // The holder for position 1 is created and bound by hand so its click reaches the
        // adapter's selection logic without a layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        View confirm = screen.findViewById(R.id.rl_selected);
        // The confirm bar appears only once a post is selected.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        TestRig.tap(confirm);
        // The dialog's button is found by its text among every TextView in the dialog window.
        for (TextView t : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("确认选择".equals(t.getText().toString())) t.performClick();
        }
        // The screen finishes after the choice is confirmed.
        waitFor(screen::isFinishing);

        // The server keeps it: the circle's topic of the day is 周末看球约起.
        BusinessModule module = app.getBusinessModule();
        // The fresh detail call refills the cache manager, whose reply post detail is then read as
        // the topic.
        TestRig.call(done -> module.getServiceWrapper().getTodayTopicDetail(done, module.getTaskMarkPool().getReportModel(), "203", "10003"));
        assertEquals("周末看球约起", module.getCacheManager().getReplyPostDetail().getAcpTitle());
    }
}
