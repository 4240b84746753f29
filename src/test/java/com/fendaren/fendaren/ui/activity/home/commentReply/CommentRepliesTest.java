/*
 * Tests HomeCommentReplyActivity against the stub server in two scenarios. In the first, one user
 * comments on article 304 and likes the comment through the service wrapper. A second user then
 * opens it from the article's latest-comments block, checks author, text, like count and liker
 * avatars, toggles the like on and off, and posts a reply. In the second, 21 replies are added to
 * one comment; the list fills with 20, then one more, and a request for the last row stops
 * starting refreshes. The screen field is shared by the helpers and assigned in each test before
 * any helper runs.
 */
package com.fendaren.fendaren.ui.activity.home.commentReply;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.text;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J10: a comment's row on the article opens the comment with its likers and replies; the reader
 * likes and unlikes it and sends a reply, which the list then shows; then the paging rule of the
 * replies.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRepliesTest {

    /**
     * Assigned by each test after building the activity; replies, shows and likeColor all read it,
     * so they must not be called before that.
     */
    private HomeCommentReplyActivity screen;

    private List<String> replies() {
        // Uses the first ListView under commentedLayout; the first test waits until exactly one
        // exists before relying on this.
        ListView list = find(screen.findViewById(R.id.commentedLayout), ListView.class).get(0);
        List<String> out = new ArrayList<>();
        for (ArticleCommentInfo reply : TestRig.items(list, ArticleCommentInfo.class)) out.add(reply.getAarContent());
        return out;
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE read as hidden.
     */
    private boolean shows(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int likeColor() {
        return ((TextView) screen.findViewById(R.id.likeText)).getCurrentTextColor();
    }

    /** The article's newest comment, as the server lists it to the signed-in user. */
    private static ArticleCommentInfo newestComment(String articleId) throws Exception {
        // Requests page 0 of the article's comments with the token of whoever is logged in at call
        // time. It then reads item 0 of the comment cache under the article-comments task mark,
        // which the callers treat as the newest comment.
        BusinessModule module = TestRig.app().getBusinessModule();
        String token = TestRig.app().getUserPrefs().getToken();
        TestRig.call(done -> module.getServiceWrapper().getArticleComments(done, articleId, "0", token));
        return (ArticleCommentInfo) module.getCacheManager().getArticleCommentCache()
                .getItem(module.getTaskMarkPool().getArticleCommentsMark(), 0);
    }

    @Test
    public void likersLikeUnlikeAndReply() throws Exception {
        // 财经小李 comments on the article and likes his comment; 读者小张 then opens it.
        TestRig.login("13800000002");
        TestRig.comment("304", null, "续航是关键");
        String commentId = newestComment("304").getId();
        BusinessModule module = TestRig.app().getBusinessModule();
        String token = TestRig.app().getUserPrefs().getToken();
        // The comment's own author likes it here, so the second user later sees a count of 1 and
        // one liker; the trailing 0 is passed as given.
        TestRig.call(done -> module.getServiceWrapper().commendPoint(done,
                module.getTaskMarkPool().getLaudTaskMark(), token, commentId, 0));

        // The second login supplies the reader; the like, unlike and reply below are made as this
        // user.
        TestRig.login("13800000004");
        HomeNewDetailActivity detail = TestRig.article("304");
        View latest = detail.findViewById(R.id.commentLayout);
        // Waits for a RelativeLayout carrying the commentLayout id to appear inside the block,
        // then clicks the first such view.
        waitFor(() -> find(latest, RelativeLayout.class).stream().anyMatch(v -> v.getId() == R.id.commentLayout));
        find(latest, RelativeLayout.class).stream().filter(v -> v.getId() == R.id.commentLayout).findFirst().get().performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("FROM_WHICH_INTO", 0));

        screen = Robolectric.buildActivity(HomeCommentReplyActivity.class, opened).setup().get();
        // The liker strip and the reply ListView load separately, so the wait covers both before
        // any text is checked.
        waitFor(() -> shows(R.id.likedLayout) && TestRig.find(screen.findViewById(R.id.commentedLayout), ListView.class).size() == 1);
        assertEquals("财经小李", text(screen, R.id.commentUserName));
        assertEquals("续航是关键", text(screen, R.id.commentUserTitle));
        // With no replies the count reads 暂无回复; after the reply below it must read 1条回复.
        assertEquals("暂无回复", text(screen, R.id.replyCount));
        assertEquals("1", text(screen, R.id.likeText));
        assertEquals("1人赞过", text(screen, R.id.howManyLiked));
        // The like count is drawn in common_font while the reader has not liked and in orange once
        // liked.
        int plain = screen.getResources().getColor(R.color.common_font);
        int liked = screen.getResources().getColor(R.color.orange);
        assertEquals(plain, likeColor());

        screen.findViewById(R.id.likeText).performClick();
        waitFor(() -> "2".equals(text(screen, R.id.likeText)));
        assertEquals(liked, likeColor());
        assertEquals("2人赞过", text(screen, R.id.howManyLiked));
        // With both the author and the reader liking, the second avatar slot image2 becomes
        // visible.
        assertEquals(true, shows(R.id.image2));

        // Unliking a comment others still like shows it unliked, and the reader's avatar goes.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.likeText).performClick();
        waitFor(() -> "1".equals(text(screen, R.id.likeText)));
        assertEquals(plain, likeColor());
        assertEquals(true, shows(R.id.image1));
        assertEquals(false, shows(R.id.image2));

        EditText input = screen.findViewById(R.id.writeCommentEdt);
        input.setText("同意[微笑]");
        screen.findViewById(R.id.postBtn).performClick();
        // The sent text, emoticon tag included, must appear as a row content in the reply list.
        waitFor(() -> replies().contains("同意[微笑]"));
        assertEquals("1条回复", text(screen, R.id.replyCount));
    }

    /**
     * The paging rule the comment lists rest on: the last row asks for the next page only while
     * pages times page size is below the total, so 21 replies come in two pages and then stop.
     */
    @Test
    public void repliesComeInTwoPagesThenNoMore() throws Exception {
        TestRig.login("13800000001");
        TestRig.comment("306", null, "楼主");
        ArticleCommentInfo comment = newestComment("306");
        // Passing the comment's id as the second argument makes each of the 21 entries a reply to
        // it.
        for (int i = 1; i <= 21; i++) TestRig.comment("306", comment.getId(), "回复" + i);

        // The intent is built by hand with the two extras the article screen supplies, so this
        // test skips the article screen.
        Intent intent = new Intent().putExtra("ARTICLE_COMMENT_INFO", comment).putExtra("FROM_WHICH_INTO", 1);
        screen = Robolectric.buildActivity(HomeCommentReplyActivity.class, intent).setup().get();
        CommentReplyListView replies = find(screen.findViewById(R.id.commentedLayout), CommentReplyListView.class).get(0);
        ListView list = find(replies, ListView.class).get(0);
        // Header views are excluded from the count; the first page holds 20 of the 21 replies.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        // Requesting the last row's view asks for the next page: 1 page times 20 is below 21, so a
        // refresh starts.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(replies.isRefreshing());
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 21);
        // Now 2 pages times 20 is 40, not below 21, so the same request must leave isRefreshing
        // false.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertFalse(replies.isRefreshing());
        // Replies are listed newest first, so the last row holds 回复1, the first one posted.
        assertEquals("回复1", ((ArticleCommentInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getAarContent());
    }
}
