package com.fendaren.fendaren.ui.activity.home.commentReply;

import static com.fendaren.fendaren.ui.activity.home.ArticleRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.ui.activity.home.ArticleRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The paging rule the comment lists rest on: the last row asks for the next page only while
 * pages times page size is below the total, so 21 replies come in two pages and then stop.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyPagingTest {

    @Test
    public void twoPagesThenNoMore() throws Exception {
        MainApplication app = ArticleRig.signIn("13800000001");
        BusinessModule module = app.getBusinessModule();
        String token = app.getUserPrefs().getToken();
        ArticleRig.call(done -> module.getServiceWrapper().sendPostComment(done,
                module.getTaskMarkPool().getLocaleModel(), token, "306", null, "楼主"));
        ArticleRig.call(done -> module.getServiceWrapper().getArticleComments(done, "306", "0", token));
        ArticleCommentInfo comment = (ArticleCommentInfo) module.getCacheManager().getArticleCommentCache()
                .getItem(module.getTaskMarkPool().getFilterModel(), 0);
        for (int i = 1; i <= 21; i++) {
            String reply = "回复" + i;
            ArticleRig.call(done -> module.getServiceWrapper().sendPostComment(done,
                    module.getTaskMarkPool().getLocaleModel(), token, "306", comment.getId(), reply));
        }

        Intent intent = new Intent().putExtra("ARTICLE_COMMENT_INFO", comment).putExtra("FROM_WHICH_INTO", 1);
        HomeCommentReplyActivity screen = Robolectric.buildActivity(HomeCommentReplyActivity.class, intent).setup().get();
        CommentReplyListView replies = ArticleRig.find(screen.findViewById(R.id.commentedLayout), CommentReplyListView.class).get(0);
        ListView list = ArticleRig.find(replies, ListView.class).get(0);
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(replies.isRefreshing());
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 21);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertFalse(replies.isRefreshing());
        assertEquals("回复1", ((ArticleCommentInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getAarContent());
    }
}
