/*
 * Checks the search screen against the test server, started the way the home screen starts it,
 * with an explicit intent. The search helper types a keyword and clicks the cancelSearch view,
 * which submits it. Results come in pages of ten from the seeded articles. Tests scroll past the
 * end to load more, watch the search task mark to know when a load is over, and read the saved
 * history string from user preferences.
 */
package com.fendaren.fendaren.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.pangu.action.ActionRequest;
import com.pangu.service.action.ActionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J07: search started as the home screen starts it: hot keys and hint, an empty keyword refused,
 * paged results, the history kept, and a result opening the article; then the rules search rests
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        // The test server is started before each test so that the screen's requests get answers.
        TestRig.server();
    }

    private static SearchActivity start() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    private static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(keyword);
        // The cancelSearch view submits the typed keyword.
        TestRig.click(activity, R.id.cancelSearch);
    }

    @Test
    public void searchPagesKeepsHistoryAndOpensArticle() throws Exception {
        SearchActivity activity = start();
        RecyclerView hotKeys = activity.findViewById(R.id.hotKeysList);
        EditText input = activity.findViewById(R.id.searchInput);
        // Before any search the server's hot keys are its channels.
        TestRig.waitFor(() -> hotKeys.getAdapter().getItemCount() == 3);
        TestRig.waitFor(() -> "科技 | 财经 | 体育".equals(String.valueOf(input.getHint())));

        // An empty keyword shows a toast and leaves the results area gone.
        search(activity, "");
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_search_data).getVisibility());

        // Every seed article says "详情": 25 results in pages of 10.
        search(activity, "详情");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        TestRig.waitFor(() -> results.getAdapter().getItemCount() == 10);
        // Each scroll past the end loads one more page: 10 rows, then 20, then the last 5 of 25.
        for (int expected : new int[]{20, 25}) {
            results.scrollBy(0, 100000);
            TestRig.waitFor(() -> results.getAdapter().getItemCount() == expected);
        }

        // Scrolling back and idling gives position 0 a bound view holder before it is clicked.
        results.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeNewDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The article screen receives its HomeNewsInfo in the LAA_NEWS_INFO extra.
        assertNotNull((HomeNewsInfo) opened.getSerializableExtra("LAA_NEWS_INFO"));

        search(activity, "折叠");
        TestRig.waitFor(() -> results.getAdapter().getItemCount() == 1);
        // The history survives a new start of the screen, newest first.
        RecyclerView history = start().findViewById(R.id.searchHistoryList);
        TestRig.waitFor(() -> history.getAdapter().getItemCount() == 2);
        TestRig.layout(history);
        assertEquals("折叠", ((TextView) history.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.postedContent)).getText().toString());
        // After the article screen, the first search screen started nothing else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The page advances only when a page brings rows, and starts over for a new search. */
    @Test
    public void pagingStopsAtTheEndAndRestartsForANewSearch() throws Exception {
        SearchActivity activity = start();
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        search(activity, "详情");
        TestRig.waitFor(() -> results.getAdapter().getItemCount() == 10);
        ActionResult mark = TestRig.app().getBusinessModule().getTaskMarkPool().getSearchByKeywordMark();
        // The third scroll leaves the count at 25, showing that paging stops once a page returns
        // no rows.
        for (int expected : new int[]{20, 25, 25}) {
            results.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
            // Waiting until the search mark stops loading means a count that stays at 25 reflects
            // an empty page, not a load still running.
            TestRig.waitFor(() -> !ActionRequest.isLoading(mark));
            assertEquals(expected, results.getAdapter().getItemCount());
        }
        // Searching the same keyword again starts from page one, so the list returns to ten rows.
        search(activity, "详情");
        TestRig.waitFor(() -> results.getAdapter().getItemCount() == 10);
    }

    /** A repeated keyword moves to the front of the history without touching the others. */
    @Test
    public void repeatedKeywordMovesToTheFrontOnly() throws Exception {
        SearchActivity activity = start();
        search(activity, "手机");
        search(activity, "机");
        search(activity, "机");
        // The history string is newest first and ends with a comma. 机 is a substring of 手机 but is
        // kept as a separate entry, and repeating it leaves a single copy at the front.
        assertEquals("机,手机,", TestRig.app().getUserPrefs().getSearchHistory());
    }
}
