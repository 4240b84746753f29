package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.ui.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test rig of the home area: the stub server with the app pointed at it, the home tab of the main
 * screen, and waiting for requests that finish on the executor.
 */
public final class HomeRig {

    /** The home tab of the main screen, which shows it first. */
    public static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    public static StubServer startServer() throws Exception {
        // ButterKnife takes one click per looper turn through a static flag; a test that ended
        // right after a click leaves it off for every later test.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        StubServer server = StubServer.start(0);
        ((MainApplication) RuntimeEnvironment.getApplication()).getUserPrefs().setApiBaseUrl(server.baseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds, for at most about five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The first view of the class under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private HomeRig() {
    }
}
