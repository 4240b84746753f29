package com.fendaren.fendaren.ui.activity.circle.beautybar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.ui.activity.circle.CircleTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the post, image, video and dynamics tests share: a signed-in user on the shared stub server,
 * plain HTTP calls to it for what other users do, and a wait that also runs the screens' delayed
 * posts.
 */
public final class PostRig {

    private PostRig() {
    }

    /** Signs in the seeded user; their session token is their id, which the server accepts. */
    public static MainApplication signIn(String userId) throws Exception {
        MainApplication app = CircleTestSupport.signIn(userId);
        app.getUserPrefs().setToken(userId);
        return app;
    }

    /** POSTs a form (or a plain JSON body) to the stub server and returns its reply. */
    public static JSONObject call(String path, String body) throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        HttpURLConnection c = (HttpURLConnection) new URL(app.getUserPrefs().getApiBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The circle's post with this title as the server lists it, or null. */
    public static JSONObject post(String circleId, String title) throws Exception {
        for (Object o : call("lg_app/cr/acpr/ql", "acpCircleId=" + circleId + "&pageSize=100").getJSONArray("reObj")) {
            if (title.equals(((JSONObject) o).getString("acpTitle"))) return (JSONObject) o;
        }
        return null;
    }

    /** Waits until the condition holds, running the main looper and its delayed posts meanwhile. */
    public static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Creates, starts and resumes the Activity an Intent the app sent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
