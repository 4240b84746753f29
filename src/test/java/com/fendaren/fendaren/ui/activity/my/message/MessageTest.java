/*
 * Drives the message screen against the test server. It seeds a new post for the user and a reply
 * to it from customer 10004, then checks four things: the unread count in the title, the rows in
 * two tabs, what opening a post message does, and the edit-mode select-and-delete flow. Helpers
 * find a tab fragment by its "type" argument, that tab's RecyclerView, and the server's own
 * message list for a user and type, so each UI step can be checked against what the server then
 * reports.
 */
package com.fendaren.fendaren.ui.activity.my.message;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.tap;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J29: the message tabs list the user's messages, opening one opens its post and marks it read,
 * delete removes it; the title shows the server's unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Scans the fragments held by the activity's manager and returns the first NoticeFragment
     * whose "type" argument matches. It fails with an AssertionError instead of returning null, so
     * a missing tab stops the test at the lookup.
     */
    private static NoticeFragment tab(MessageActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment && f.getArguments().getInt("type") == type) return (NoticeFragment) f;
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView rows(NoticeFragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Asks the server directly for the user's messages of one type and returns its "reObj" array,
     * apart from what the screen shows; used to confirm that read marks and deletions reached the
     * server.
     */
    private static JSONArray messages(UserPrefs prefs, int type) throws Exception {
        return api("lg_app/cr/umr/ql", "lgCustomerId=" + prefs.getUserId() + "&aumType=" + type).getJSONArray("reObj");
    }

    @Test
    public void listsOpensMarksReadAndDeletes() throws Exception {
        UserPrefs prefs = TestRig.login("13900000091");
        String post = TestRig.publishPost(prefs.getUserId(), "我的新帖");
        // A reply from another customer on the user's new post is what later appears as the single
        // row of the type-3 tab.
        api("lg_app/cr/acpr/ar", "lgCustomerId=10004&cprPostId=" + post + "&cprContent=写得好");

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class,
                new Intent(app(), MessageActivity.class)).setup().get();
        TextView title = screen.findViewById(R.id.toobarTitle);
        // waitFor polls until the title shows the server's unread count; 3 matches the two rows
        // expected in the type-0 tab plus the one in type 3.
        waitFor(() -> title.getText().toString().equals("我的消息(3)"));
        NoticeFragment notices = tab(screen, 0);
        waitFor(() -> rows(notices).getAdapter().getItemCount() == 2);

        ((ViewPager) screen.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(2);
        // Pager page 2 holds the fragment whose type argument is 3, so the tab is found by its
        // argument, not by its page index.
        NoticeFragment posts = tab(screen, 3);
        waitFor(() -> rows(posts).getChildCount() == 1);
        // A row as wide as the list shows each message spans the full list width.
        assertEquals(rows(posts).getWidth(), rows(posts).getChildAt(0).getWidth()); // the row reads across
        tap(rows(posts).getChildAt(0));
        // Tapping the post message starts a screen that carries the post id as
        // CIRCLE_POST_INFO_ID; it must equal the id publishPost returned.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(post, opened.getStringExtra("CIRCLE_POST_INFO_ID"));
        // Opening the message marks it read on the server asynchronously, so the server's first
        // type-3 message is polled until its aumRead is "1".
        waitFor(() -> "1".equals(messages(prefs, 3).getJSONObject(0).getString("aumRead")));

        ((ViewPager) screen.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(0);
        // The toolbar's right title puts the notices tab into edit mode, which gives access to the
        // select-all and delete controls.
        click(screen, R.id.toobarRightTitle);
        // The second server message is recorded as the one to survive, since only the first row is
        // deleted below; this relies on the list showing messages in the server's order.
        String kept = messages(prefs, 0).getJSONObject(1).getString("aumId");
        TextView delete = notices.getView().findViewById(R.id.tv_delNumber);
        // Select-all toggles: the first tap selects both rows (删除(2)), the second clears them
        // (删除(0)), and a row tap then selects one (删除(1)), so the counter tracks the size of the
        // selection.
        tap(notices.getView().findViewById(R.id.tv_delAll));
        assertEquals("删除(2)", delete.getText().toString());
        tap(notices.getView().findViewById(R.id.tv_delAll));
        assertEquals("删除(0)", delete.getText().toString());
        tap(rows(notices).getChildAt(0));
        assertEquals("删除(1)", delete.getText().toString());
        tap(delete);
        // Deleting asks for confirmation, and the positive button in the latest dialog carries it
        // out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitFor(() -> rows(notices).getAdapter().getItemCount() == 1);
        // The title falls from 3 to 1, consistent with one message read earlier and one notice
        // deleted.
        waitFor(() -> title.getText().toString().equals("我的消息(1)"));
        // The server keeps exactly the message recorded before the delete, which shows the deleted
        // one was the tapped first row.
        JSONArray left = messages(prefs, 0);
        assertEquals(1, left.size());
        assertEquals(kept, left.getJSONObject(0).getString("aumId"));
    }
}
