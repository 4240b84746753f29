package com.fendaren.fendaren.ui.activity.user.personalCenter;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.layout;
import static com.fendaren.fendaren.TestRig.tap;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J31: the personal page of a user (started with the user id, as nothing in the app starts it)
 * shows the header above that user's posts from the server, a like on a post reaches the server,
 * and back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsHeaderAndPostsAndLikes() throws Exception {
        String author = TestRig.login("13900003101").getUserId();
        String nickName = api("lg_uc/cr/ubr/gbui", "lgCustomerId=" + author).getJSONObject("reObj").getString("ubiNickName");
        String postId = TestRig.publishPost(author, "周末带狗去爬山");
        String viewer = TestRig.login("13900003102").getUserId();

        UserPersonalCenterActivity page = Robolectric.buildActivity(UserPersonalCenterActivity.class,
                new Intent(app(), UserPersonalCenterActivity.class).putExtra("USER_ID", author)).setup().get();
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

        click(page, R.id.backImgLayout);
        assertTrue(page.isFinishing());
    }

    private static JSONObject postAsSeenBy(String postId, String userId) throws Exception {
        return api("lg_app/cr/acpr/getPostDetail", "acpId=" + postId + "&lgCustomerId=" + userId).getJSONObject("reObj");
    }
}
