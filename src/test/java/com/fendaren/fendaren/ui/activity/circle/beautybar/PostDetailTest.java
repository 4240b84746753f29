package com.fendaren.fendaren.ui.activity.circle.beautybar;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.items;
import static com.fendaren.fendaren.TestRig.text;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentListView;
import com.fendaren.fendaren.ui.activity.home.commentReply.HomeCommentReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * J14: the post detail opened as the app opens it by id shows the seeded post, its likers and its
 * comments a page at a time; it sends a comment, likes the post and a comment, and a comment opens
 * its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    @Test
    public void showsPostLikersPagedCommentsAndTakesCommentsAndLikes() throws Exception {
        TestRig.signIn("10002");
        String id = TestRig.post("201", "新手机到手").getString("acpId");
        // 22 comments by others (more than one page of 20) and one liker before the screen opens.
        for (int i = 0; i < 22; i++) api("lg_app/cr/acpr/ar", "cprPostId=" + id + "&cprContent=评论" + i + "&lgCustomerId=1000" + (1 + i % 2 * 2));
        api("lg_app/client/circle/post/thumbUpDown", "{\"content\":{\"postId\":\"" + id + "\",\"userId\":\"10003\",\"thumpUpDown\":\"1\"}}");

        ListView list = openPost(id);
        Activity a = (Activity) list.getContext();
        waitFor(() -> comments(list).size() == 20);
        // Drawing the last row asks for the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        waitFor(() -> comments(list).size() == 22);
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("读者小张", "新手机到手", "刚入手的新机，大家看看成色。", "球迷阿强等1人觉得很赞")));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("评论21", comments(list).get(0).getCprContent());

        a.findViewById(R.id.likeImage).performClick();
        waitFor(() -> text(a, R.id.howManyLiked).equals("财经小李,球迷阿强等2人觉得很赞"));

        // The comment box learns its post 800 ms after the post is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) a.findViewById(R.id.writeCommentEdt)).setText("我也想要");
        a.findViewById(R.id.postBtn).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> comments(list).size() > 0 && "我也想要".equals(comments(list).get(0).getCprContent()));

        // The comment below it (评论21) is liked.
        int row = list.getHeaderViewsCount() + 1;
        View view = list.getAdapter().getView(row, null, list);
        view.findViewById(R.id.commentUpvote).performClick();
        waitFor(() -> ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.commentUpvote)).getText().toString().equals("1"));

        // A reply to that comment, then the comment opens the reply screen, which lists it.
        CircleBeautyBarCommentInfo comment = (CircleBeautyBarCommentInfo) list.getAdapter().getItem(row);
        api("lg_app/cr/acpr/ar", "cprPostId=" + id + "&cprPaterid=" + comment.getId() + "&cprContent=回复一下&lgCustomerId=10001");
        list.performItemClick(view, row, row);
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(0, reply.getIntExtra("FROM_WHICH_INTO", -1));
        assertEquals(HomeCommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        Activity replies = TestRig.open(reply);
        waitFor(() -> texts(replies.getWindow().getDecorView()).contains("回复一下"));
    }

    @Test
    public void postWithoutCommentsAndCommentWithoutRepliesOpen() throws Exception {
        TestRig.signIn("10001");
        String id = TestRig.post("202", "本周市场回顾").getString("acpId");
        ListView list = openPost(id);
        assertTrue(comments(list).isEmpty());

        api("lg_app/cr/acpr/ar", "cprPostId=" + id + "&cprContent=成交量确实大&lgCustomerId=10003");
        ListView again = openPost(id);
        waitFor(() -> comments(again).size() == 1);
        int row = again.getHeaderViewsCount();
        again.performItemClick(again.getAdapter().getView(row, null, again), row, row);
        Activity replies = TestRig.open(shadowOf((Activity) again.getContext()).getNextStartedActivity());
        waitFor(() -> texts(replies.getWindow().getDecorView()).contains("成交量确实大"));
    }

    /** Opens the post as the app opens it by id; returns its comment list once it has loaded. */
    private static ListView openPost(String id) throws Exception {
        Activity a = TestRig.start(host -> CircleBeautyBarCommentActivity.start(host, id, 1001));
        waitFor(() -> !find(a.getWindow().getDecorView(), CircleBeautyBarCommentListView.class).isEmpty());
        waitFor(() -> !find(a.getWindow().getDecorView(), CircleBeautyBarCommentListView.class).get(0).isRefreshing());
        return find(a.getWindow().getDecorView(), ListView.class).get(0);
    }

    private static List<CircleBeautyBarCommentInfo> comments(ListView list) {
        return items(list, CircleBeautyBarCommentInfo.class);
    }
}
