/*
 * Drives the article detail screen for article "302" as a signed-in user. It checks title, author
 * and HTML, then sends dislike, like, collect and follow and waits for each result on screen. It
 * checks which controls the comment bar shows at rest and while typing, and posts a comment with
 * an emoji after a blank one is refused. A second activity opened with a HomeNewsInfo extra then
 * shows the stored state. drawableOf reads the resource id an ImageView's drawable was created
 * from, so pressed states are checked by resource.
 */
package com.fendaren.fendaren.ui.activity.home;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.text;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.view.RichWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J08: the article detail opened by id shows the seeded article; dislike, like, collect, follow
 * and a comment written with an emoji from the keyboard go to the server (an empty one is
 * refused), and a second opening with the news info shows what was stored; the comment bar
 * shows count, collect and share at rest and 发表 while typing.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    private static int drawableOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readVoteCollectFollowAndComment() throws Exception {
        TestRig.login("13800000004");
        HomeNewDetailActivity a = TestRig.article("302");
        // The like/dislike bar becoming visible marks the article as loaded.
        waitFor(() -> a.findViewById(R.id.likeOrDownLayout).getVisibility() == View.VISIBLE);
        assertEquals("国产芯片迎来新突破", text(a, R.id.newsDetailTitle));
        assertEquals("数码老王", text(a, R.id.newsTitle));
        // The body is checked through the last data loaded into the RichWebView.
        assertEquals("<p>国产芯片迎来新突破，详情请看正文。</p>",
                shadowOf((RichWebView) a.findViewById(R.id.htmlContent)).getLastLoadDataWithBaseURL().data);
        assertEquals("0", text(a, R.id.likeCountText));
        assertEquals("0", text(a, R.id.notLikeText));

        // The dislike goes first. The like then raises likes to 1 and clears the dislike back to
        // 0.
        a.findViewById(R.id.notLikeLayout).performClick();
        waitFor(() -> "1".equals(text(a, R.id.notLikeText)));
        a.findViewById(R.id.likeLayout).performClick();
        waitFor(() -> "1".equals(text(a, R.id.likeCountText)) && "0".equals(text(a, R.id.notLikeText)));
        assertEquals(R.drawable.lg_news_detail_like_press, drawableOf(a.findViewById(R.id.likeImage)));

        a.findViewById(R.id.actionFavor).performClick();
        waitFor(() -> drawableOf(a.findViewById(R.id.actionFavor)) == R.drawable.lg_reply_collection_press);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.followInDetailLayout).performClick();
        waitFor(() -> "已关注".equals(text(a, R.id.followDetailText)));

        // At rest the bar shows collect and share; while typing (the emoji panel open) it shows 发表.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.findViewById(R.id.actionFavor).isShown() && a.findViewById(R.id.actionRepost).isShown());
        assertFalse(a.findViewById(R.id.postBtn).isShown());
        a.findViewById(R.id.emotionBtn).performClick();
        waitFor(() -> !find(a.findViewById(R.id.llEemotionLayout), GridView.class).isEmpty());
        assertTrue(a.findViewById(R.id.postBtn).isShown());
        assertFalse(a.findViewById(R.id.actionFavor).isShown());
        EditText input = a.findViewById(R.id.writeCommentEdt);
        input.setText("   ");
        // A blank comment opens no dialog; the check takes the latest dialog to be null before the
        // tap.
        TestRig.click(a, R.id.postBtn);
        assertEquals(null, ShadowDialog.getLatestDialog());
        input.setText("说得好");
        // The cursor sits at the end of the three characters, so the emoji is appended after them.
        input.setSelection(3);
        GridView emoji = find(a.findViewById(R.id.llEemotionLayout), GridView.class).get(0);
        emoji.performItemClick(null, 3, 3);
        a.findViewById(R.id.postBtn).performClick();
        ViewGroup comments = a.findViewById(R.id.commentLayout);
        waitFor(() -> !find(comments, TextView.class).isEmpty());
        TextView content = comments.findViewById(R.id.commentContent);
        // The emoji appears in the text as [赞] and is drawn by exactly one ImageSpan.
        assertEquals("说得好[赞]", content.getText().toString());
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        // Exactly one commentContent view means the new comment was added only once.
        assertEquals(1, find(comments, View.class).stream().filter(v -> v.getId() == R.id.commentContent).count());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The second opening passes only the id in the LAA_NEWS_INFO extra, so everything shown
        // comes from the server.
        HomeNewsInfo news = new HomeNewsInfo();
        news.setId("302");
        Intent withNews = new Intent().putExtra("LAA_NEWS_INFO", news);
        HomeNewDetailActivity again = Robolectric.buildActivity(HomeNewDetailActivity.class, withNews).setup().get();
        waitFor(() -> again.findViewById(R.id.likeOrDownLayout).getVisibility() == View.VISIBLE
                && !find(again.findViewById(R.id.commentLayout), TextView.class).isEmpty());
        assertEquals("1", text(again, R.id.likeCountText));
        assertEquals("0", text(again, R.id.notLikeText));
        assertEquals("已关注", text(again, R.id.followDetailText));
        assertEquals(R.drawable.lg_reply_collection_press, drawableOf(again.findViewById(R.id.actionFavor)));
        // The stored comment shows as the top comment.
        assertEquals("说得好[赞]", text(again, R.id.godCommentTxt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The count is read from the comment bar, which shows it at rest.
        TextView count = again.findViewById(R.id.writelinearLayout).findViewById(R.id.commentCount);
        assertTrue(count.isShown());
        assertEquals("1", count.getText().toString());
    }
}
