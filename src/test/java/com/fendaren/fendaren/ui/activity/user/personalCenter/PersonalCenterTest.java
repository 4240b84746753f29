package com.fendaren.fendaren.ui.activity.user.personalCenter;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.items;
import static com.fendaren.fendaren.TestRig.layout;
import static com.fendaren.fendaren.TestRig.tap;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.circle.detail.CirclePostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J31: a tap on a post's author in a circle's post list opens that user's personal page, which
 * shows the header above the user's posts from the server; a like shows the new count and a second
 * tap takes it back, on the screen and on the server; back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsHeaderAndPostsAndLikes() throws Exception {
        String author = TestRig.login("13900003101").getUserId();
        String nickName = api("lg_uc/cr/ubr/gbui", "lgCustomerId=" + author).getJSONObject("reObj").getString("ubiNickName");
        String postId = TestRig.publishPost(author, "周末带狗去爬山");
        String viewer = TestRig.login("13900003102").getUserId();

        CirclePostDetailActivity circle = TestRig.open(TestRig.openCircle(viewer, 0, "数码控"));
        ListView posts = find(circle.findViewById(R.id.content), ListView.class).get(0);
        waitFor(() -> items(posts, CirclePostDetailInfo.class).size() == 3);
        // The viewer taps the author's picture on the post, which comes below the pinned 圈子规则.
        View postRow = posts.getAdapter().getView(posts.getHeaderViewsCount() + 1, null, posts), avatar = postRow.findViewById(R.id.userImageLayout);
        layout(postRow);
        float x = 1, y = 1;
        for (View v = avatar; v != postRow; v = (View) v.getParent()) { x += v.getLeft(); y += v.getTop(); }
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            postRow.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        UserPersonalCenterActivity page = TestRig.open(shadowOf(circle).getNextStartedActivity());
        assertNull(shadowOf(circle).getNextStartedActivity());
        LinearLayout content = page.findViewById(R.id.content);
        ListView list = find(content, ListView.class).get(0);
        // Two headers (the loading row and the user header), then the user's one post.
        waitFor(() -> list.getCount() == 3 && list.getItemAtPosition(2) instanceof CirclePostDetailInfo);
        assertEquals(1, find(content, UserHeadDetailView.class).size());
        CirclePostDetailInfo post = (CirclePostDetailInfo) list.getItemAtPosition(2);
        assertEquals(postId, post.getId());
        assertEquals(0, post.getIsLaud());

        layout(list);
        assertTrue(find(content, UserHeadDetailView.class).get(0).isShown());
        View row = list.getChildAt(2);
        List<String> shown = texts(row);
        assertTrue(shown.toString(), !nickName.isEmpty() && shown.contains("周末带狗去爬山") && shown.contains(nickName));

        tap(row.findViewById(R.id.pointLayout));
        waitFor(() -> "1".equals(postAsSeenBy(postId, viewer).getString("isLaud")));
        assertEquals("1", postAsSeenBy(postId, viewer).getString("acpLaud"));
        waitFor(() -> "1".equals(pointCount(list)));
        tap(list.getChildAt(2).findViewById(R.id.pointLayout));
        waitFor(() -> "0".equals(postAsSeenBy(postId, viewer).getString("isLaud")));
        assertEquals("0", postAsSeenBy(postId, viewer).getString("acpLaud"));
        waitFor(() -> "0".equals(pointCount(list)));

        click(page, R.id.backImgLayout);
        assertTrue(page.isFinishing());
    }

    /** The like count the post's row shows once the list has laid out again. */
    private static String pointCount(ListView list) {
        layout(list);
        return ((TextView) list.getChildAt(2).findViewById(R.id.pointCount)).getText().toString();
    }

    private static JSONObject postAsSeenBy(String postId, String userId) throws Exception {
        return api("lg_app/cr/acpr/getPostDetail", "acpId=" + postId + "&lgCustomerId=" + userId).getJSONObject("reObj");
    }
}
