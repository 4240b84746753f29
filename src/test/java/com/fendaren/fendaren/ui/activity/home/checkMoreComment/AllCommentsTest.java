/*
 * Drives the article detail screen and then the all-comments screen through Robolectric. Twelve
 * comments are posted on article 303, and the detail screen's latest-comments block is expected to
 * show five rows plus a check-more entry. That entry starts CheckMoreCommentActivity with the
 * article id, and the test builds that activity from the captured intent. The list loads ten
 * comments newest first and the other two when its last row is requested. Its first comment is
 * then liked and clicked, which must start HomeCommentReplyActivity carrying that comment.
 */
package com.fendaren.fendaren.ui.activity.home.checkMoreComment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.home.commentReply.HomeCommentReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J09: "check more" under six or more comments opens all comments of the article, paged; a
 * comment is liked, and a tap opens its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCommentsTest {

    /**
     * Keeps the getAarContent text of each ArticleCommentInfo item TestRig.items yields for the
     * list, in list order, so assertions compare comment bodies rather than views.
     */
    private static List<String> contents(ListView list) {
        List<String> out = new ArrayList<>();
        for (ArticleCommentInfo comment : TestRig.items(list, ArticleCommentInfo.class)) out.add(comment.getAarContent());
        return out;
    }

    @Test
    public void pagedLikedAndOpened() throws Exception {
        TestRig.login("13800000003");
        // A null second argument makes these comments on the article itself; CommentRepliesTest
        // passes a comment id there to post replies. Posting in order 第1楼 to 第12楼 makes 第12楼 the
        // newest.
        for (int i = 1; i <= 12; i++) TestRig.comment("303", null, "第" + i + "楼");
        HomeNewDetailActivity detail = TestRig.article("303");
        ViewGroup latest = detail.findViewById(R.id.commentLayout);
        // Waiting for the check-more text lets the asynchronous comment load fill the block before
        // rows are counted.
        TestRig.waitFor(() -> TestRig.texts(latest).contains(detail.getString(R.string.article_check_more_comment)));
        // Twelve comments exist, but the block is expected to hold only five commentContent views.
        assertEquals(5, TestRig.find(latest, View.class).stream().filter(v -> v.getId() == R.id.commentContent).count());
        List<TextView> rows = TestRig.find(latest, TextView.class);
        // The last TextView found in the block is taken as the check-more entry, so a layout that
        // adds text after it would change what this click hits.
        rows.get(rows.size() - 1).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals("303", all.getStringExtra("ARTICLE_ID"));

        CheckMoreCommentActivity screen = Robolectric.buildActivity(CheckMoreCommentActivity.class, all).setup().get();
        ListView list = TestRig.find(screen.findViewById(R.id.content), ListView.class).get(0);
        TestRig.waitFor(() -> contents(list).size() == 10);
        assertEquals("第12楼", contents(list).get(0));
        // Asking the adapter for the view of its last row is what requests the next page. With 10
        // of 12 loaded, the remaining 2 arrive and the oldest, 第1楼, lands at index 11.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        TestRig.waitFor(() -> contents(list).size() == 12);
        assertEquals("第1楼", contents(list).get(11));

        // Adapter positions include header views, so the first comment sits at
        // getHeaderViewsCount(). ListView children cover only visible rows, hence the subtraction
        // of getFirstVisiblePosition. For example, one header and first visible position 0 give
        // adapter position 1 and child 1.
        int top = list.getHeaderViewsCount();
        View row = list.getChildAt(top - list.getFirstVisiblePosition());
        row.findViewById(R.id.commentUpvote).performClick();
        TestRig.waitFor(() -> "1".equals(((ArticleCommentInfo) list.getAdapter().getItem(top)).getAarLaud()));
        assertEquals("1", ((ArticleCommentInfo) list.getAdapter().getItem(top)).getIsLaud());

        // The same row and position are clicked, with position reused as the id. The reply screen
        // must receive FROM_WHICH_INTO 1 and the clicked comment serialized under
        // ARTICLE_COMMENT_INFO.
        list.performItemClick(row, top, top);
        Intent replies = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeCommentReplyActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(1, replies.getIntExtra("FROM_WHICH_INTO", 0));
        assertEquals("第12楼", ((ArticleCommentInfo) replies.getSerializableExtra("ARTICLE_COMMENT_INFO")).getAarContent());
    }
}
