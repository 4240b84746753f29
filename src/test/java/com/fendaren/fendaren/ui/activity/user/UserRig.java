package com.fendaren.fendaren.ui.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test rig of the user / my area: one stub server for the run with the app pointed at it, a
 * phone login through the app's own service calls, and a bounded wait that idles the main looper
 * while requests run on the executor.
 */
public final class UserRig {
    private static StubServer server;

    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        app().getUserPrefs().setApiBaseUrl(server.baseUrl());
        return server;
    }

    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs in with the phone (a new number makes a new user) as the login screen does. */
    public static UserPrefs login(String phone) throws Exception {
        StubServer s = server();
        BusinessModule m = app().getBusinessModule();
        AtomicBoolean sent = new AtomicBoolean();
        m.getServiceWrapper().sendVerificationCode((result, exception, extra) -> sent.set(true),
                m.getTaskMarkPool().getTaskModel(), phone, null);
        waitFor(sent::get);
        m.getServiceWrapper().userLogin((result, exception, extra) -> { }, m.getTaskMarkPool().getDownloadModel(),
                phone, s.smsCode(phone), "laa", "test-device", null);
        UserPrefs prefs = app().getUserPrefs();
        waitFor(prefs::isLogin);
        return prefs;
    }

    /** Idles the main looper until the condition holds, for at most about ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Posts a form straight to the stub server, as another client would; returns the reply. */
    public static JSONObject api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The user joins circle 201 and posts in it, as the send-post screen does; returns the post id. */
    public static String publishPost(String userId, String title) throws Exception {
        api("lg_app/cr/acr/focusCircle", "lgCustomerId=" + userId + "&lacId=201");
        api("lg_app/cr/acpr/add", "lgCustomerId=" + userId + "&acpCircleId=201&acpTitle=" + title + "&acpContent=" + title);
        return api("lg_app/cr/acpr/getMyPosts", "lgCustomerId=" + userId).getJSONArray("reObj").getJSONObject(0).getString("acpId");
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks and lets the main looper run (bound clicks ignore a second tap until it has). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every view of the class under root, in layout order. */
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

    /** The texts of the shown TextViews under root. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        for (TextView t : find(root, TextView.class)) {
            if (t.isShown()) b.append(t.getText()).append('|');
        }
        return b.toString();
    }

    private UserRig() {
    }
}
