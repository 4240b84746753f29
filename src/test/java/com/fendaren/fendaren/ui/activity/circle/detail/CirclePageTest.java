/*
 * Drives the circle detail activity under Robolectric against the backend that TestRig reaches,
 * covering the post list, both tabs, paging, following, opening a post and the administrator menu.
 * Each test calls open(), which builds the activity from the Intent TestRig.openCircle returns and
 * waits until the post list shows titles, and close() tears the activity down after every test.
 * posts() and titles() read the first ListView under R.id.content. scrollToEnd() binds the last
 * row to ask for the next page. operate() touches a post's menu control and clicks one entry of
 * the newest popup window.
 */
package com.fendaren.fendaren.ui.activity.circle.detail;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.fingerTap;
import static com.fendaren.fendaren.TestRig.items;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static com.fendaren.fendaren.TestRig.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.business.bean.MemberDetailInfo;
import com.fendaren.fendaren.business.community.CommunityApi;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.user.member.MemberActivity;
import com.pangu.action.ActionCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J12: the circle page opened from the circles tab shows its header, member count and pages of
 * posts in both tabs, follows the circle, opens a post, and lets an administrator pin, unpin and
 * delete a post; then the rule it rests on: only administrators operate.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CirclePageTest {

    /**
     * Set by open() and read by close(); it stays null when a test fails before open() runs.
     */
    private ActivityController<CirclePostDetailActivity> controller;
    private CirclePostDetailActivity page;

    /** Opens the circle page from the Intent the circles tab sends and waits for its posts. */
    private void open(String userId, int type, String name) throws Exception {
        Intent intent = TestRig.openCircle(userId, type, name);
        controller = Robolectric.buildActivity(CirclePostDetailActivity.class, intent).setup();
        page = controller.get();
        // Posts arrive asynchronously, so the wait keeps the first assertions from reading an
        // empty list.
        waitFor(() -> !titles().isEmpty());
    }

    /** The page is closed, so that it no longer runs in the tests that follow. */
    @After
    public void close() {
        // The null check covers a test that failed before any page was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    private ListView posts() {
        // Index 0 is taken to be the posts list; every helper below goes through this lookup.
        return find(page.findViewById(R.id.content), ListView.class).get(0);
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Only adapter items of type CirclePostDetailInfo are read, so rows of other types never
        // enter the titles, which keep adapter order.
        for (CirclePostDetailInfo info : items(posts(), CirclePostDetailInfo.class)) out.add(info.getAcpTitle());
        return out;
    }

    /** Binds the last row, as scrolling to the end of the list does. */
    private void scrollToEnd() {
        ListView list = posts();
        // Binding position count - 1 with no layout is how the adapter sees the end of the list
        // and asks for the next page. open() has already waited for at least one post, so the
        // position is never -1.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Opens the administrator menu of the named post and taps its entry. */
    private void operate(String title, int entry) {
        ListView list = posts();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CirclePostDetailInfo && title.equals(((CirclePostDetailInfo) item).getAcpTitle())) {
                View row = list.getAdapter().getView(i, null, list);
                // A bare ACTION_DOWN at (0,0) is dispatched instead of a click, so the control's
                // touch handling opens the menu. If two posts shared a title, both would get the
                // event.
                row.findViewById(R.id.postDownImgLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
        }
        List<View> popups = windows(page);
        // The newest window is taken as the menu just opened.
        RecyclerView menu = find(popups.get(popups.size() - 1), RecyclerView.class).get(0);
        // The popup is never laid out, so the holder is created and bound by hand. Across the
        // tests, entry 0 toggles the pin and entry 1 deletes the post.
        RecyclerView.ViewHolder holder = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(entry));
        menu.getAdapter().bindViewHolder(holder, entry);
        holder.itemView.findViewById(R.id.content).performClick();
    }

    @Test
    public void headerPostsTabsOpenAndAdministratorPinsAndDeletes() throws Exception {
        // 数码老王 owns 数码控, which has two members and the posts 圈子规则 (pinned) and 新手机到手.
        open("10001", 1, "数码控");
        // The pinned post comes first, ahead of the newer post.
        assertEquals("[圈子规则, 新手机到手]", titles().toString());
        List<String> head = texts(page.findViewById(R.id.content));
        assertTrue(head.contains("数码控"));
        assertTrue(head.contains("(2)"));
        assertTrue(head.contains("2 "));

        // The other tab is expected to show the same two posts for this circle.
        page.findViewById(R.id.postCream).performClick();
        waitFor(() -> titles().size() == 2);

        ListView list = posts();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CirclePostDetailInfo && "新手机到手".equals(((CirclePostDetailInfo) item).getAcpTitle())) {
                // The position doubles as the id because only the position matters for the click.
                list.performItemClick(null, i, i);
            }
        }
        // Opening a post starts the comment activity with the post passed as a Serializable extra.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CircleBeautyBarCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("新手机到手", ((CirclePostDetailInfo) opened.getSerializableExtra("CIRCLE_POST_INFO")).getAcpTitle());

        // The first entry 0 pins the post and moves it to the top. The second unpins it and
        // restores the order. Entry 1 then deletes it, leaving one post.
        operate("新手机到手", 0);
        waitFor(() -> titles().size() == 2 && titles().get(0).equals("新手机到手"));
        operate("新手机到手", 0);
        waitFor(() -> titles().size() == 2 && titles().get(0).equals("圈子规则"));
        operate("新手机到手", 1);
        waitFor(() -> titles().size() == 1);

        // A finger on 更多 opens its menu.
        int shown = windows(page).size();
        // fingerTap goes through the touch path rather than performClick, and success is measured
        // as exactly one more window.
        fingerTap(page.findViewById(R.id.rightLayout));
        assertEquals(shown + 1, windows(page).size());
    }

    @Test
    public void aCircleIsFollowedFromItsPage() throws Exception {
        // 球迷阿强 is not in 投资圈.
        open("10003", 0, "投资圈");
        // A visible follow button with a count of "1 " means the user is not yet a member. After
        // the tap the button is gone and the count reads "2 ".
        View follow = page.findViewById(R.id.followStatus);
        TextView fans = page.findViewById(R.id.fansCount);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("1 ", fans.getText().toString());
        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.GONE && "2 ".equals(fans.getText().toString()));
        // The server keeps it: the circles tab now lists 投资圈 as followed.
        TestRig.openCircle("10003", 1, "投资圈");
    }

    @Test
    public void bothTabsPageThroughTheCirclesPosts() throws Exception {
        // 财经小李 writes 20 more posts in his 投资圈: 21 posts, two pages of 20.
        TestRig.signIn("10002");
        // The 20 posts go in through the API before the page opens, so with the one seeded post
        // the circle holds 21.
        CommunityApi api = app().getBusinessModule().getServiceWrapper();
        for (int i = 1; i <= 20; i++) {
            // n is a per-iteration copy, because the lambda can only capture an effectively final
            // value.
            int n = i;
            TestRig.call(done -> api.addCircle(done, app().getBusinessModule().getTaskMarkPool().getAddCirclePostMark(),
                    "10002", "202", "第" + n + "篇", null, null, "帖子" + n, 0));
        }
        open("10002", 1, "投资圈");
        // The first page holds 20 posts, and the end-of-list bind loads the 21st.
        assertEquals(20, titles().size());
        scrollToEnd();
        waitFor(() -> titles().size() == 21);
        // Index 20, the last row, is the seeded post.
        assertEquals("本周市场回顾", titles().get(20));

        // The second tab pages the same way: 20 rows, then 21 after the end is bound.
        page.findViewById(R.id.postCream).performClick();
        waitFor(() -> titles().size() == 20);
        scrollToEnd();
        waitFor(() -> titles().size() == 21);

        // A finger on 返回 closes the page.
        fingerTap(page.findViewById(R.id.backImgLayout));
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyAdministratorsPinDeleteAndSetAdministrators() throws Exception {
        // 读者小张 is a plain member of 数码控.
        open("10004", 1, "数码控");
        // The menu check depends on the stored user role, so the test waits until it is no longer
        // -1 before operating.
        waitFor(() -> app().getUserPrefs().getUserRole() != -1);
        String refused = page.getString(R.string.no_administrator);
        operate("圈子规则", 0);
        // Idling the main looper lets the refusal toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        operate("圈子规则", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the post in place.
        assertTrue(titles().contains("圈子规则"));

        page.findViewById(R.id.memberLayout).performClick();
        // The members screen is built from the Intent the member row click started.
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = find(members.findViewById(R.id.memberContent), ListView.class).get(0);
        waitFor(() -> items(list, MemberDetailInfo.class).size() == 2);
        int shown = windows(members).size();
        // Tapping the second member as a plain member shows the same refusal and opens no window.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(shown, windows(members).size());

        // The server refuses the same calls from a member.
        CommunityApi api = app().getBusinessModule().getServiceWrapper();
        // The calls go straight to the API with circle id "201", bypassing the UI checks.
        String postId = items(posts(), CirclePostDetailInfo.class).get(0).getId();
        List<String> errors = new ArrayList<>();
        // Each reply records the exception message, or null on success, so waiting for three
        // entries waits for all three replies.
        ActionCallback record = (r, e, x) -> errors.add(e == null ? null : e.getExMessage());
        api.setOrCancelTop(record, "201", "10004", postId, "0");
        api.deleteCirclePost(record, "201", "10004", postId, "0");
        api.addAdministrator(record, "201", "10004");
        waitFor(() -> errors.size() == 3);
        assertEquals("[你不是该圈子的管理员, 你不是该圈子的管理员, 你不是该圈子的管理员]", errors.toString());
    }
}
