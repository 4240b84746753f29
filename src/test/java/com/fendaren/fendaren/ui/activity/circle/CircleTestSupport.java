package com.fendaren.fendaren.ui.activity.circle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.UserPrefs;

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
        // ButterKnife's click guard re-opens through the main looper; a test that ended right
        // after a click leaves it shut for the next one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return app;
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
