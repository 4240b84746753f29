/*
 * Exercises the screen's three pager tabs (posts, replies and articles) against the test server.
 * Tests create posts and replies through the API, compare each tab's row count with the server's
 * count, delete through edit mode and a confirm dialog, and query the server again afterwards. The
 * helpers read the shared screen field, so each test must build the activity before calling tab or
 * deleteFirst. A separate test checks that the articles tab loads ten rows per page, reaches
 * twelve on scroll, and falls back to ten on refresh.
 */
package com.fendaren.fendaren.ui.activity.my.post;

import static com.fendaren.fendaren.TestRig.api;
import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.fragment;
import static com.fendaren.fendaren.TestRig.layout;
import static com.fendaren.fendaren.TestRig.tap;
import static com.fendaren.fendaren.TestRig.toast;
import static com.fendaren.fendaren.TestRig.waitFor;
import static com.fendaren.fendaren.TestRig.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.my.post.article.PostArticleAdapter;
import com.fendaren.fendaren.ui.activity.my.post.article.PostArticleFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * J30: my posts, my replies and my articles list the user's items, delete removes the selected
 * one on the server, and an article is forwarded to a circle where it then appears.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPostTest {
    /**
     * Set by each test before the helpers run; tab and deleteFirst read it.
     */
    private MyPostActivity screen;

    /**
     * The pager is switched first so that the fragment for that page exists and has a view before
     * its RecyclerView is looked up.
     */
    private RecyclerView tab(int page, Class<? extends Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.fragment_tabmain_viewPager)).setCurrentItem(page);
        return fragment(screen, type).getView().findViewById(R.id.recyclerView);
    }

    /** In edit mode, selects the first row (or all) of the tab and deletes it. */
    private void deleteFirst(RecyclerView rows, boolean all) {
        click(screen, R.id.toobarRightTitle);
        // The tab's page view is two parents above its list, and the select-all and delete
        // controls are looked up within that page, so each tab's own controls are used.
        View page = (View) rows.getParent().getParent();
        // When all is true, select-all picks every row; otherwise only the first visible child is
        // toggled.
        tap(all ? page.findViewById(R.id.tv_delAll) : rows.getChildAt(0));
        tap(page.findViewById(R.id.tv_delNumber));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
    }

    /**
     * Returns the size of the reObj array in an API reply, used to compare server totals with the
     * rows on screen.
     */
    private static int count(String path, String form) throws Exception {
        return api(path, form).getJSONArray("reObj").size();
    }

    /** The articles tab gathers the author's articles page by page, and a refresh starts again. */
    @Test
    public void articlesTabGathersEveryPage() throws Exception {
        TestRig.signIn("10001"); // the seed's 12 articles of 数码老王
        screen = Robolectric.buildActivity(MyPostActivity.class, new Intent(app(), MyPostActivity.class)).setup().get();
        RecyclerView rows = tab(2, PostArticleFragment.class);
        // The first page brings ten rows, and scrolling past the end loads the remaining two of
        // the twelve seeded articles.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        RefreshLayout refresh = fragment(screen, PostArticleFragment.class).getView().findViewById(R.id.refreshLayout);
        waitFor(refresh::autoRefresh); // taken once the load-more indicator has closed
        // The refresh reloads from the first page, so the list drops from twelve rows back to ten.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void listsDeletesAndForwards() throws Exception {
        UserPrefs prefs = TestRig.login("13800000002");
        String me = prefs.getUserId();
        TestRig.publishPost(me, "帖一");
        TestRig.publishPost(me, "帖二");
        // The first post in circle 201 is not the user's, so the two replies made on it count as
        // this user's replies, not as posts.
        String other = api("lg_app/cr/acpr/ql", "acpCircleId=201").getJSONArray("reObj").getJSONObject(0).getString("acpId");
        api("lg_app/cr/acpr/ar", "lgCustomerId=" + me + "&cprPostId=" + other + "&cprContent=回复一");
        api("lg_app/cr/acpr/ar", "lgCustomerId=" + me + "&cprPostId=" + other + "&cprContent=回复二");
        // The expected post count is taken from the server, which may hold seeded posts besides
        // the two just published.
        int posts = count("lg_app/cr/acpr/getMyPosts", "lgCustomerId=" + me);
        screen = Robolectric.buildActivity(MyPostActivity.class, new Intent(app(), MyPostActivity.class)).setup().get();

        RecyclerView postRows = tab(0, PostHairFragment.class);
        waitFor(() -> postRows.getAdapter().getItemCount() == posts);
        deleteFirst(postRows, false);
        waitFor(() -> postRows.getAdapter().getItemCount() == posts - 1);
        assertEquals(posts - 1, count("lg_app/cr/acpr/getMyPosts", "lgCustomerId=" + me));

        RecyclerView replyRows = tab(1, PostBackFragment.class);
        // Exactly the two replies made above should appear.
        waitFor(() -> replyRows.getAdapter().getItemCount() == 2);
        // Select-all with one delete removes every reply, after which the server lists none.
        deleteFirst(replyRows, true);
        waitFor(() -> replyRows.getAdapter().getItemCount() == 0);
        assertEquals(0, count("lg_app/cr/acpr/mqlr", "lgCustomerId=" + me));

        RecyclerView articleRows = tab(2, PostArticleFragment.class);
        // Article counts come from reObj.articels, and the request body here is JSON instead of
        // the form encoding used above.
        int articles = api("lg_app/client/user/article/getArticle", "{\"content\":{\"userId\":\"" + me + "\"}}").getJSONObject("reObj").getJSONArray("articels").size();
        waitFor(() -> articleRows.getAdapter().getItemCount() == articles);
        // The first row's id is taken before the delete so that its absence can be checked
        // afterwards by laaId.
        String deleted = ((PostArticleAdapter) articleRows.getAdapter()).getNewsList().get(0).getId();
        deleteFirst(articleRows, false);
        waitFor(() -> articleRows.getAdapter().getItemCount() == articles - 1);
        JSONArray left = api("lg_app/client/user/article/getArticle", "{\"content\":{\"userId\":\"" + me + "\"}}").getJSONObject("reObj").getJSONArray("articels");
        assertEquals(articles - 1, left.size());
        assertFalse(left.toJSONString().contains("\"laaId\":\"" + deleted + "\""));

        String forwarded = ((PostArticleAdapter) articleRows.getAdapter()).getNewsList().get(0).getLaaTittle();
        // The row's forward control opens an overlay window, which is the last window listed for
        // the screen.
        tap(articleRows.getChildAt(0).findViewById(R.id.postDownImgLayout));
        List<View> windows = windows(screen);
        View overlay = windows.get(windows.size() - 1);
        RecyclerView circles = overlay.findViewById(R.id.contentRecyclerView);
        // The circle list in the overlay needs a layout pass before it has children to tap.
        layout(circles);
        tap(circles.getChildAt(0));
        tap(overlay.findViewById(R.id.forwardBtn));
        waitFor(() -> "文章转发成功！".equals(toast()));
        // The first circle offered is expected to be circle 202, and the forwarded title must now
        // appear among its posts.
        assertTrue(api("lg_app/cr/acpr/ql", "acpCircleId=202").toJSONString().contains(forwarded));
    }
}
