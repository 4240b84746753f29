package com.fendaren.fendaren.ui.activity.dynamic;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.DynamicListInfo.AuthorDynamicBean;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicItem;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicMultiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J19: the hot dynamics feed loads six at a time as it is scrolled to its end, likes a post, shares
 * it, and starts again from page 1 on a pull to refresh; the recommended-users row of the dynamics
 * adapter follows a user.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    /** The recommended users the server lists for 财经小李, as the dynamics list reply carries them. */
    private static JSONArray recommended() throws Exception {
        return api("lg_app/client/user/dynamic/getList", "{\"userId\":\"10002\",\"content\":{}}").getJSONObject("reObj").getJSONArray("followUsers");
    }

    @Test
    public void hotDynamicsPageLikeAndShare() throws Exception {
        TestRig.signIn("10001");
        DynamicMoreActivity a = Robolectric.buildActivity(DynamicMoreActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        DynamicMultiAdapter adapter = (DynamicMultiAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 6);
        list.scrollBy(0, 100000);
        waitFor(() -> adapter.getData().size() == 12);

        // The first post of the feed: its like is sent, shown and kept by the server.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        int at = 0;
        while (((DynamicItem) adapter.getData().get(at)).getContentType() != 2) at++;
        DynamicItem post = (DynamicItem) adapter.getData().get(at);
        int liked = 1 - post.getIsLaud(), likes = post.getLaud() + (liked == 1 ? 1 : -1);
        View row = list.getLayoutManager().findViewByPosition(at);
        row.findViewById(R.id.pointLayout).performClick();
        waitFor(() -> post.getIsLaud() == liked);
        assertEquals(likes, post.getLaud());
        JSONObject state = api("lg_app/client/circle/post/getThumbUpDownInfo",
                "{\"content\":{\"postId\":\"" + post.getContentId() + "\",\"userId\":\"10001\"}}").getJSONObject("reObj");
        assertEquals(liked, state.getIntValue("isLaud"));

        row.findViewById(R.id.shareLayout).performClick();
        View board = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        TestRig.layout(board);
        RecyclerView targets = board.findViewById(R.id.recyclerView);
        assertEquals("[QQ, QQ空间, 微信, 朋友圈, 微博, 字体大小]", texts(targets).toString());
        targets.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Pull to refresh starts again from page 1 instead of adding it after the rows shown.
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> adapter.getData().size() == 6);
    }

    @Test
    public void recommendedUserRowFollowsTheUser() throws Exception {
        MainApplication app = TestRig.signIn("10002");
        JSONObject wang = recommended().getJSONObject(0);
        assertEquals("0", wang.getString("isFollow"));
        // The row as the dynamics tab builds it: a type-4 item over the users of the list reply.
        List<DynamicItem> items = new ArrayList<>();
        items.add(new DynamicItem(4));
        DynamicMultiAdapter adapter = new DynamicMultiAdapter(items);
        adapter.bindData(recommended().toJavaList(AuthorDynamicBean.class), app.getBusinessModule());
        Activity host = TestRig.host();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView users = list.findViewById(R.id.recyclerView);
        assertTrue(texts(users).contains(wang.getString("nickname")));
        users.getChildAt(0).findViewById(R.id.rl_follow).performClick();
        waitFor(() -> "1".equals(recommended().getJSONObject(0).getString("isFollow")));
    }
}
