package com.fendaren.fendaren.ui.activity.circle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.ui.fragment.popular.CircleFragment;
import com.pangu.service.action.ActionResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the circle screens' tests share: one stub server, a seeded user signed in, and a bounded
 * wait that idles the main looper while the requests run on the executor.
 */
public final class CircleTestSupport {

    private static StubServer server;

    private CircleTestSupport() {
    }

    /**
     * Points the app at the stub server (started once) and signs in as the seeded user.
     */
    public static MainApplication signIn(String userId) throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserPrefs prefs = app.getUserPrefs();
        prefs.setApiBaseUrl(server.baseUrl());
        prefs.setUserId(userId);
        prefs.setToken(null);
        prefs.setLoginState("1");
        // No circle page is open: its header stores the user's role there once the server answers.
        prefs.setUserRole(-1);
        // ButterKnife's click guard re-opens through the main looper; a test that ended right
        // after a click leaves it shut for the next one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return app;
    }

    /**
     * Stops the shared server, so that the next signIn starts one fresh from the seed: tests that
     * change the seeded circles call it before and after, so no test sees another's changes.
     */
    public static void resetServer() {
        if (server != null) server.stop();
        server = null;
    }

    /**
     * Opens the circles tab in a new host, as the main screen hosts it, and waits until both of
     * its lists came from the server.
     */
    public static CircleFragment openTab() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        List<ActionResult> marks = new ArrayList<>();
        for (String title : app.getResources().getStringArray(R.array.circle_title)) {
            ActionResult mark = app.getBusinessModule().getTaskMarkPool().getOrAddValueItem("", title);
            mark.reset();
            marks.add(mark);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleFragment fragment = CircleFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> marks.get(0).getTaskStatus() == 0 && marks.get(1).getTaskStatus() == 0);
        return fragment;
    }

    /** The list of the tab of the given type (0 not followed, 1 followed). */
    public static ListView tabList(CircleFragment tab, int type) {
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getInt("type") == type) return find(child.getView(), ListView.class).get(0);
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Signs in, taps the named circle in the circles tab of the given type and returns the Intent
     * the tab sends to open the circle page.
     */
    public static Intent openCircle(String userId, int type, String name) throws Exception {
        signIn(userId);
        CircleFragment tab = openTab();
        ListView list = tabList(tab, type);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof CircleNewsInfo && name.equals(((CircleNewsInfo) item).getLacName())) {
                list.performItemClick(null, i, i);
                return shadowOf(tab.getActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no circle " + name + " in tab " + type);
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    /** Every view of the given class under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The items of type T a list's adapter holds, headers left out. */
    public static <T> List<T> items(ListView list, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (type.isInstance(item)) out.add(type.cast(item));
        }
        return out;
    }

    /** The texts of every TextView under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) out.add(t.getText().toString());
        return out;
    }
}
