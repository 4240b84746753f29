package com.fendaren.fendaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (not a test; surefire's default includes skip it): starts the stub server,
 * points the app's base URL setting at it, launches the manifest's launcher activity with
 * MainApplication and follows every activity the app starts until the screen settles. Then it
 * prints that screen's visible texts and saves its picture to target/screens/&lt;Activity&gt;.png.
 * -Dstarts=2 starts the app a second time with the same settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /** Steps of 100 ms app time; the screen has settled after this many with no new activity. */
    private static final int QUIET_STEPS = 80;
    private static final int MAX_STEPS = 1200;

    @Test
    public void launch() throws Exception {
        StubServer server = TestRig.server();
        try {
            MainApplication app = TestRig.app();
            System.out.println("stub server: " + server.baseUrl());
            for (int i = Integer.getInteger("starts", 1); i > 0; i--) {
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                show(run(launch));
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the intent's activity and follows the activities it starts; returns the last one. */
    private static Activity run(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = start(intent);
        int quiet = 0;
        for (int step = 0; step < MAX_STEPS && quiet < QUIET_STEPS; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // requests run on the app's executor in real time
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next == null) {
                quiet++;
                continue;
            }
            ActivityController<? extends Activity> previous = controller;
            controller = start(next);
            previous.pause().stop();
            quiet = 0;
        }
        return controller.get();
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Glide's crossfade to a loaded picture starts on its first draw: let it run, then draw again.
        decor.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bitmap.eraseColor(0);
        decor.draw(canvas);
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
