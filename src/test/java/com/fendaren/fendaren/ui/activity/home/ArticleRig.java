package com.fendaren.fendaren.ui.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the article screens' tests share: one stub server, a seeded reader signed in, and a
 * bounded wait that idles the main looper while requests run on the executor.
 */
public final class ArticleRig {

    private static StubServer server;

    private ArticleRig() {
    }

    /**
     * Points the app at the stub server (started once) and logs in with the seeded phone through
     * the app's own SMS-code login, so the user id and the token are the server's.
     */
    public static MainApplication signIn(String phone) throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // ButterKnife reopens its click debounce through a post to the clicked view; a click on a
        // view that is not attached would leave it closed for the rest of the run.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getUserPrefs().setApiBaseUrl(server.baseUrl());
        BusinessModule module = app.getBusinessModule();
        final int[] calls = new int[1];
        ActionCallback done = new ActionCallback() {
            @Override
            public void onActionResult(ActionResult result, ActionException exception, Object extra) {
                calls[0]++;
            }
        };
        module.getServiceWrapper().sendVerificationCode(done, module.getTaskMarkPool().getTaskModel(), phone, null);
        await(() -> calls[0] == 1);
        module.getServiceWrapper().userLogin(done, module.getTaskMarkPool().getDownloadModel(), phone,
                server.smsCode(phone), "laa", "device-" + phone, null);
        await(() -> calls[0] == 2 && app.getUserPrefs().isLogin());
        return app;
    }

    /** Runs one request and waits for its callback. */
    public static void call(java.util.function.Consumer<ActionCallback> request) throws Exception {
        final boolean[] done = new boolean[1];
        request.accept(new ActionCallback() {
            @Override
            public void onActionResult(ActionResult result, ActionException exception, Object extra) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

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

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) out.add(t.getText().toString());
        return out;
    }
}
