package com.fendaren.fendaren.ui.activity.home.commentReply;

import static com.fendaren.fendaren.ui.activity.home.ArticleRig.await;
import static com.fendaren.fendaren.ui.activity.home.ArticleRig.find;
import static com.fendaren.fendaren.ui.activity.home.ArticleRig.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.ui.activity.home.ArticleRig;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J10: a comment's row on the article opens the comment with its likers and replies; the reader
 * likes and unlikes it and sends a reply, which the list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRepliesTest {

    private HomeCommentReplyActivity screen;

    private List<String> replies() {
        ListView list = find(screen.findViewById(R.id.commentedLayout), ListView.class).get(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ArticleCommentInfo) out.add(((ArticleCommentInfo) item).getAarContent());
        }
        return out;
    }

    private boolean shows(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int likeColor() {
        return ((TextView) screen.findViewById(R.id.likeText)).getCurrentTextColor();
    }

    @Test
    public void likersLikeUnlikeAndReply() throws Exception {
        // 财经小李 comments on the article and likes his comment; 读者小张 then opens it.
        MainApplication app = ArticleRig.signIn("13800000002");
        BusinessModule module = app.getBusinessModule();
        String token = app.getUserPrefs().getToken();
        ArticleRig.call(done -> module.getServiceWrapper().sendPostComment(done,
                module.getTaskMarkPool().getLocaleModel(), token, "304", null, "续航是关键"));
        ArticleRig.call(done -> module.getServiceWrapper().getArticleComments(done, "304", "0", token));
        String commentId = ((ArticleCommentInfo) module.getCacheManager().getArticleCommentCache()
                .getItem(module.getTaskMarkPool().getFilterModel(), 0)).getId();
        ArticleRig.call(done -> module.getServiceWrapper().commendPoint(done,
                module.getTaskMarkPool().getMeasureModel(), token, commentId, 0));

        ArticleRig.signIn("13800000004");
        Intent byId = new Intent().putExtra("articleId", "304").putExtra("START_ACTIVITY_TYPE", 1002);
        HomeNewDetailActivity detail = Robolectric.buildActivity(HomeNewDetailActivity.class, byId).setup().get();
        View latest = detail.findViewById(R.id.commentLayout);
        await(() -> find(latest, RelativeLayout.class).stream().anyMatch(v -> v.getId() == R.id.commentLayout));
        find(latest, RelativeLayout.class).stream().filter(v -> v.getId() == R.id.commentLayout).findFirst().get().performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("FROM_WHICH_INTO", 0));

        screen = Robolectric.buildActivity(HomeCommentReplyActivity.class, opened).setup().get();
        await(() -> shows(R.id.likedLayout) && ArticleRig.find(screen.findViewById(R.id.commentedLayout), ListView.class).size() == 1);
        assertEquals("财经小李", text(screen, R.id.commentUserName));
        assertEquals("续航是关键", text(screen, R.id.commentUserTitle));
        assertEquals("暂无回复", text(screen, R.id.replyCount));
        assertEquals("1", text(screen, R.id.likeText));
        assertEquals("1人赞过", text(screen, R.id.howManyLiked));
        int plain = screen.getResources().getColor(R.color.common_font);
        int liked = screen.getResources().getColor(R.color.orange);
        assertEquals(plain, likeColor());

        screen.findViewById(R.id.likeText).performClick();
        await(() -> "2".equals(text(screen, R.id.likeText)));
        assertEquals(liked, likeColor());
        assertEquals("2人赞过", text(screen, R.id.howManyLiked));
        assertEquals(true, shows(R.id.image2));

        // Unliking a comment others still like shows it unliked, and the reader's avatar goes.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.likeText).performClick();
        await(() -> "1".equals(text(screen, R.id.likeText)));
        assertEquals(plain, likeColor());
        assertEquals(true, shows(R.id.image1));
        assertEquals(false, shows(R.id.image2));

        EditText input = screen.findViewById(R.id.writeCommentEdt);
        input.setText("同意[微笑]");
        screen.findViewById(R.id.postBtn).performClick();
        await(() -> replies().contains("同意[微笑]"));
        assertEquals("1条回复", text(screen, R.id.replyCount));
    }
}
