/*
 * Runs the first-start path against the test server and a local failing server, using
 * Robolectric's paused main looper to control time. The start screen logs in as a guest, then
 * after a fixed delay opens the interest tiles on the first start or the main screen on a later
 * one. The tiles save the chosen categories into user preferences. The domain web page reacts to
 * url: links. Helpers advance the looper by a set time, read the class of the next started
 * activity, and fetch a tile's view holder by adapter position.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.login;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.toast;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.pangu.action.ActionRequest;
import com.pangu.service.action.ActionResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * J01 start and guest login, J02 interest tiles, J03 the domain web page; and the rules they rest
 * on: a failed guest login is retried at a pace, and a tile keeps its tick when its row is rebound.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Advances the paused main looper by the given time so that delayed runnables due within it
     * run, which lets tests pin timings to the millisecond.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consumes the next recorded start, so each call sees a different one; returns null when
     * nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns null when the position has no bound view holder.
     */
    private static RecyclerView.ViewHolder tile(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void guestLoginThenTilesOnFirstStartAndMainScreenOnSecond() throws Exception {
        server();
        UserPrefs prefs = app().getUserPrefs();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The guest login has finished once the preferences hold a user id.
        waitFor(() -> prefs.getUserId() != null);
        assertEquals("游客登录成功", toast());
        // The next screen opens between 1900 and 2100 ms after this point: nothing has started at
        // 1900, and PersonalCustomActivity has started by 2100.
        idle(1900);
        assertNull(started(start));
        idle(200);
        assertEquals(PersonalCustomActivity.class.getName(), started(start));
        assertTrue(start.isFinishing());

        Activity tiles = Robolectric.buildActivity(PersonalCustomActivity.class).setup().get();
        // Eleven interest tiles are expected, one of them labelled 美食.
        assertEquals(11, ((RecyclerView) tiles.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(texts(tiles.getWindow().getDecorView()).contains("美食"));

        String guest = prefs.getUserId();
        // A second start with a user id already stored goes straight to MainActivity and keeps the
        // same guest id.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(2000);
        assertEquals(MainActivity.class.getName(), started(second));
        assertEquals(guest, prefs.getUserId());
    }

    @Test
    public void twoTicksAndStartSaveTheInterestsAndOpenTheHomeTab() throws Exception {
        login("13900001001");
        Activity tiles = Robolectric.buildActivity(PersonalCustomActivity.class).setup().get();
        // Tiles 2 and 4 should be saved as "美食, 出游": their labels in tile order, joined by a comma
        // and a space.
        tile(tiles, 2).itemView.performClick();
        tile(tiles, 4).itemView.performClick();
        click(tiles, R.id.beginUserBtn);
        assertEquals("美食, 出游", app().getUserPrefs().getInterestCategory());
        assertEquals(MainActivity.class.getName(), started(tiles));
        // The tile screen finishes a short time after starting the main screen, not at the same
        // moment.
        idle(300);
        assertTrue(tiles.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        // Article titles are read from the stub server's seed file, so the home tab can be checked
        // for any of them without fixing one.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        List<String> titles = new ArrayList<>();
        seed.getJSONArray("articles").forEach(a -> titles.add(((JSONObject) a).getString("laaTittle")));
        waitFor(() -> titles.stream().anyMatch(texts(main.getWindow().getDecorView())::contains));
    }

    @Test
    public void untickingARebuiltTileDropsItsInterest() throws Exception {
        login("13900001002");
        Activity tiles = Robolectric.buildActivity(PersonalCustomActivity.class).setup().get();
        tile(tiles, 0).itemView.performClick();
        tile(tiles, 1).itemView.performClick();
        RecyclerView list = tiles.findViewById(R.id.recyclerView);
        // notifyDataSetChanged rebinds every tile, so the tick on tile 0 must come from the
        // adapter's saved selection and not from the old view state.
        list.getAdapter().notifyDataSetChanged();
        idle(100);
        assertTrue(tile(tiles, 0).itemView.findViewById(R.id.imageCheck).isShown());
        // Unticking tile 0 leaves only tile 1, whose label 母婴亲子 becomes the whole saved value.
        tile(tiles, 0).itemView.performClick();
        click(tiles, R.id.beginUserBtn);
        assertEquals("母婴亲子", app().getUserPrefs().getInterestCategory());
    }

    @Test
    public void failedGuestLoginIsRetriedAtAPaceOnlyWhileShown() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 picks a free port. Every request counts a hit and gets a 500 with no body, so
        // each guest login attempt fails.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        down.start();
        try {
            app().getUserPrefs().setApiBaseUrl("http://127.0.0.1:" + down.getAddress().getPort() + "/");
            // The guest login's mark is loading from the moment a request starts until it answers.
            ActionResult mark = app().getBusinessModule().getTaskMarkPool().getTouristLoginMark();
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The first attempt is over when there is one hit and the login mark is no longer
            // loading.
            waitFor(() -> hits.get() == 1 && !ActionRequest.isLoading(mark));
            // A retry is paced: after another 1000 ms there is still only one hit, and the second
            // hit comes only after more time passes.
            idle(1000);
            assertFalse(ActionRequest.isLoading(mark));
            assertEquals(1, hits.get());
            idle(1000);
            waitFor(() -> hits.get() == 2 && !ActionRequest.isLoading(mark));
            // After the start screen finishes, ten more seconds bring no further attempt, so
            // retries stop once the screen is gone.
            start.finish();
            idle(10000);
            assertFalse(ActionRequest.isLoading(mark));
            assertEquals(2, hits.get());
        } finally {
            // Stopping with zero delay closes the failing server even when an assertion fails.
            down.stop(0);
        }
    }

    @Test
    public void domainPageLinksSendTheDomainsOrClose() throws Exception {
        StubServer server = server();
        login("13900001003");
        Activity page = Robolectric.buildActivity(PersonalCustom2Activity.class).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads from the server's domain view path ending in 0.
        assertEquals(server.baseUrl() + "app/client/user/domain/view/0", url);
        List<String> links = new ArrayList<>();
        try (Scanner in = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes next return the whole page, and the pattern collects every
            // single-quoted href that begins with url:.
            Matcher m = Pattern.compile("href='(url:[^']*)'").matcher(in.useDelimiter("\\A").next());
            while (m.find()) links.add(m.group(1));
        }
        WebViewClient client = shadowOf(web).getWebViewClient();
        String pick = links.stream().filter(l -> l.contains("setupUserDomain")).findFirst().get();
        // The client claims the setupUserDomain link instead of loading it, and handling that link
        // leads to MainActivity being started.
        assertTrue(client.shouldOverrideUrlLoading(web, pick));
        String[] next = new String[1];
        // The one-element array keeps the first non-null class, because started consumes the
        // record and a later poll would return null.
        waitFor(() -> next[0] != null || (next[0] = started(page)) != null);
        assertEquals(MainActivity.class.getName(), next[0]);
        idle(300);
        assertTrue(page.isFinishing());

        Activity again = Robolectric.buildActivity(PersonalCustom2Activity.class).setup().get();
        WebView web2 = again.findViewById(R.id.webview);
        String close = links.stream().filter(l -> l.contains("closeUserDomainWindow")).findFirst().get();
        // The closeUserDomainWindow link finishes the page without starting another screen.
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, close);
        assertTrue(again.isFinishing());
        assertNull(started(again));
    }
}
