package com.fendaren.fendaren.ui.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.pangu.action.ActionCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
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
        ActionCallback none = (result, exception, extra) -> { };
        m.getServiceWrapper().sendVerificationCode(none, m.getTaskMarkPool().getTaskModel(), phone, null);
        waitFor(() -> s.smsCode(phone) != null);
        m.getServiceWrapper().userLogin(none, m.getTaskMarkPool().getDownloadModel(), phone, s.smsCode(phone), "laa", "test-device", null);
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

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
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
