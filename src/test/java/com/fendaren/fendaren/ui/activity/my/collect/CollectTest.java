/*
 * Collects twelve articles and two posts of circle 201 for one user through the service wrapper,
 * then drives CollectActivity. The articles tab loads ten, then two more after scrolling to the
 * end. In edit mode rows one and three are selected and deleted through the dialog, leaving ten
 * and the title back at 编辑. Select-all is checked to count ten, and the posts tab deletes all its
 * posts. A second CollectActivity confirms both deletions held.
 */
package com.fendaren.fendaren.ui.activity.my.collect;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.call;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.fragment;
import static com.fendaren.fendaren.TestRig.tap;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J28: collected articles (paged) and posts, and the multi-select delete that removes exactly the
 * selected ones on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /** Collects through the same service calls the article and post screens use. */
    private static void collect(UserPrefs prefs, int articles, String... posts) throws Exception {
        BusinessModule m = app().getBusinessModule();
        for (int i = 0; i < articles; i++) {
            // Article ids start at 301, so articles equal to 12 collects 301 through 312.
            String id = String.valueOf(301 + i);
            call(done -> m.getServiceWrapper().recordCollection(done, m.getTaskMarkPool().getRecordCollectionMark(), id, prefs.getToken(), false));
        }
        for (String post : posts) {
            call(done -> m.getServiceWrapper().recordCircleCollection(done, m.getTaskMarkPool().getRecordCircleCollectionMark(), post, prefs.getToken(), false));
        }
    }

    private static CollectActivity open() {
        return Robolectric.buildActivity(CollectActivity.class, new Intent(app(), CollectActivity.class)).setup().get();
    }

    private static List<String> articleIds(CollectEnshrineFragment f) {
        List<String> ids = new ArrayList<>();
        for (HomeNewsInfo item : f.getAdapter().getItems()) ids.add(item.getId());
        return ids;
    }

    @Test
    public void listsPagesAndDeletesSelected() throws Exception {
        UserPrefs prefs = TestRig.login("13900000081");
        // Reads circle 201's posts from the stub endpoint; the acpId values of the first two are
        // collected.
        JSONArray circlePosts = TestRig.api("lg_app/cr/acpr/ql", "acpCircleId=201").getJSONArray("reObj");
        collect(prefs, 12, circlePosts.getJSONObject(0).getString("acpId"), circlePosts.getJSONObject(1).getString("acpId"));
        CollectActivity screen = open();
        CollectEnshrineFragment articles = fragment(screen, CollectEnshrineFragment.class);
        RecyclerView rows = articles.getView().findViewById(R.id.recyclerView);
        waitFor(() -> articles.getAdapter().getItems().size() == 10);
        // Scrolling far past the end reaches the last row, which loads the second page of two.
        rows.scrollBy(0, 100000);
        waitFor(() -> articles.getAdapter().getItems().size() == 12);

        // The right title toggles edit mode. Scrolling to the top and waiting for more than three
        // children makes child 0 and child 2 items 0 and 2.
        click(screen, R.id.toobarRightTitle);
        rows.scrollToPosition(0);
        waitFor(() -> rows.getChildCount() > 3);
        // Ids are captured before the delete so the reopened list can be checked for their
        // absence.
        String first = articleIds(articles).get(0), third = articleIds(articles).get(2);
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        TextView delete = articles.getView().findViewById(R.id.tv_delNumber);
        // The delete label counts the selection: two taps give 删除(2).
        assertEquals("删除(2)", delete.getText().toString());
        tap(delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // Deleting 2 of 12 leaves 10, and the title must read 编辑 again after the delete.
        waitFor(() -> articles.getAdapter().getItems().size() == 10);
        assertEquals("编辑", ((TextView) screen.findViewById(R.id.toobarRightTitle)).getText().toString());
        TextView selectAll = articles.getView().findViewById(R.id.tv_delAll);
        // Select-all is pressed in one edit session, edit mode is left and entered again, and
        // select-all is pressed once more. The label must then read 删除(10), the ten remaining
        // articles.
        click(screen, R.id.toobarRightTitle);
        tap(selectAll);
        click(screen, R.id.toobarRightTitle);
        click(screen, R.id.toobarRightTitle);
        tap(selectAll);
        assertEquals("删除(10)", delete.getText().toString());
        click(screen, R.id.toobarRightTitle);

        ((ViewPager) screen.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(1);
        CollectPostFragment posts = fragment(screen, CollectPostFragment.class);
        RecyclerView postRows = posts.getView().findViewById(R.id.recyclerView);
        // Moving the pager to page 1 shows the posts tab, which must load the two collected posts.
        waitFor(() -> postRows.getAdapter().getItemCount() == 2);
        click(screen, R.id.toobarRightTitle);
        tap(posts.getView().findViewById(R.id.tv_delAll));
        tap(posts.getView().findViewById(R.id.tv_delNumber));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitFor(() -> postRows.getAdapter().getItemCount() == 0);

        CollectActivity again = open();
        CollectEnshrineFragment reopened = fragment(again, CollectEnshrineFragment.class);
        waitFor(() -> reopened.getAdapter().getItems().size() == 10);
        reopened.getView().findViewById(R.id.recyclerView).scrollBy(0, 100000);
        // Ten items remain after the scroll, so no further page appears, and the first deleted id
        // is absent.
        waitFor(() -> reopened.getAdapter().getItems().size() == 10 && !articleIds(reopened).contains(first));
        assertTrue(!articleIds(reopened).contains(third));
        ((ViewPager) again.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(1);
        CollectPostFragment reopenedPosts = fragment(again, CollectPostFragment.class);
        // The request_result view is expected to show once the posts list comes back empty.
        waitFor(() -> reopenedPosts.getView().findViewById(R.id.request_result).isShown());
        assertEquals(0, ((RecyclerView) reopenedPosts.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
