package com.fendaren.fendaren.ui.fragment.homePage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendaren.fendaren.MainApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test rig of the home area: the stub server with the app pointed at it, a host activity that
 * holds HomeFragment as the main screen does, and waiting for requests that finish on the
 * executor.
 */
public final class HomeRig {

    /** Holds HomeFragment in a plain container, as the main screen's home tab does. */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.tabcontent);
            setContentView(container);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.tabcontent, HomeFragment.newInstance(), "home").commitNow();
        }
    }

    public static StubServer startServer() throws Exception {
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
