package com.fendaren.fendaren.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.fragment.homePage.HomeRig;
import com.pangu.action.ActionRequest;
import com.pangu.service.action.ActionResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The rules search rests on: the page advances only when a page brings rows and starts over for
 * a new search, and a repeated keyword moves to the front of the history without touching others.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    private StubServer server;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HomeRig.startServer();
        activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(keyword);
        activity.findViewById(R.id.cancelSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagingStopsAtTheEndAndRestartsForANewSearch() throws Exception {
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        search("详情");
        HomeRig.waitFor(() -> results.getAdapter().getItemCount() == 10);
        ActionResult mark = ((MainApplication) RuntimeEnvironment.getApplication()).getBusinessModule()
                .getTaskMarkPool().getDraftModel();
        for (int expected : new int[]{20, 25, 25}) {
            results.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
            HomeRig.waitFor(() -> !ActionRequest.isLoading(mark));
            assertEquals(expected, results.getAdapter().getItemCount());
        }
        search("详情");
        HomeRig.waitFor(() -> results.getAdapter().getItemCount() == 10);
    }

    @Test
    public void repeatedKeywordMovesToTheFrontOnly() throws Exception {
        search("手机");
        search("机");
        search("机");
        assertEquals("机,手机,",
                ((MainApplication) RuntimeEnvironment.getApplication()).getUserPrefs().getSearchHistory());
    }
}
