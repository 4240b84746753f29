package com.fendaren.fendaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.activity.home.HomeNewDetailActivity;
import com.fendaren.fendaren.ui.activity.my.SetActivity;
import com.fendaren.fendaren.ui.fragment.popular.CircleFragment;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * What the tests share: a stub server per test with the app pointed at it, a signed-in user, a
 * bounded wait that idles the main looper while requests run on the executor, and finding and
 * tapping views.
 */
public final class TestRig {
    private static StubServer server;
    /** The application of the test the server was started for; Robolectric makes one per test. */
    private static MainApplication serverApp;

    private TestRig() {
    }

    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The stub server of this test, started from the seed at the test's first call, with the app
     * pointed at it. A new test also drops the EventBus subscribers that earlier tests' screens left.
     */
    public static StubServer server() throws Exception {
        if (serverApp != app()) {
            if (server != null) server.stop();
            server = StubServer.start(0);
            serverApp = app();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        openClickGuard();
        app().getUserPrefs().setApiBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * ButterKnife takes one click per looper turn through a static flag that the clicked view opens
     * again; a click on a view that is not attached leaves it shut for every later test.
     */
    private static void openClickGuard() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in a seeded user as a kept login; the token is the id, which the server accepts. */
    public static MainApplication signIn(String userId) throws Exception {
        server();
        UserPrefs prefs = app().getUserPrefs();
        prefs.setUserId(userId);
        prefs.setToken(userId);
        prefs.setLoginState("1");
        // No circle page is open: its header stores the user's role there once the server answers.
        prefs.setUserRole(-1);
        return app();
    }

    /** Logs in with the phone (a new number makes a new user) through the app's SMS-code login. */
    public static UserPrefs login(String phone) throws Exception {
        StubServer s = server();
        BusinessModule m = app().getBusinessModule();
        call(done -> m.getServiceWrapper().sendVerificationCode(done, m.getTaskMarkPool().getSmsCodeTaskMark(), phone, null));
        call(done -> m.getServiceWrapper().userLogin(done, m.getTaskMarkPool().getLoginTaskMark(), phone,
                s.smsCode(phone), "laa", "device-" + phone, null));
        UserPrefs prefs = app().getUserPrefs();
        assertTrue(prefs.isLogin());
        return prefs;
    }

    /** Runs one request, waits for its one callback and returns the exception it reported (null: success). */
    public static ActionException call(Consumer<ActionCallback> request) throws Exception {
        List<ActionException> answers = new ArrayList<>();
        request.accept((result, exception, extra) -> answers.add(exception));
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /** Lets app time pass on the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(5); // the requests run on the executor in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The signed-in user comments on the article, or replies to the comment parentId. */
    public static void comment(String articleId, String parentId, String text) throws Exception {
        BusinessModule m = app().getBusinessModule();
        call(done -> m.getServiceWrapper().sendPostComment(done, m.getTaskMarkPool().getSendPostCommentMark(),
                app().getUserPrefs().getToken(), articleId, parentId, text));
    }

    /** The article detail opened by the article's id. */
    public static HomeNewDetailActivity article(String id) {
        Intent byId = new Intent().putExtra("articleId", id).putExtra("START_ACTIVITY_TYPE", 1002);
        return Robolectric.buildActivity(HomeNewDetailActivity.class, byId).setup().get();
    }

    /** POSTs a form (or a JSON body) straight to the stub server, as another client would. */
    public static JSONObject api(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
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

    /** The circle's post with this title as the server lists it, or null. */
    public static JSONObject post(String circleId, String title) throws Exception {
        for (Object o : api("lg_app/cr/acpr/ql", "acpCircleId=" + circleId + "&pageSize=100").getJSONArray("reObj")) {
            if (title.equals(((JSONObject) o).getString("acpTitle"))) return (JSONObject) o;
        }
        return null;
    }

    /**
     * Starts the main screen, taps its circles tab, as a user does, and waits until both of the
     * tab's lists came from the server.
     */
    public static CircleFragment openTab() throws Exception {
        List<ActionResult> marks = new ArrayList<>();
        for (String title : app().getResources().getStringArray(R.array.circle_title)) {
            ActionResult mark = app().getBusinessModule().getTaskMarkPool().getOrAddValueItem("", title);
            mark.reset();
            marks.add(mark);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_circle);
        CircleFragment fragment = fragment(main, CircleFragment.class);
        waitFor(() -> marks.get(0).getTaskStatus() == 0 && marks.get(1).getTaskStatus() == 0);
        return fragment;
    }

    /** The list of the circles tab of the given type (0 not followed, 1 followed). */
    public static ListView tabList(CircleFragment tab, int type) {
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getInt("type") == type) return find(child.getView(), ListView.class).get(0);
        }
        throw new AssertionError("no tab " + type);
    }

    /** Signs in, opens the circles tab and taps the named circle in it; returns the Intent the tab sends. */
    public static Intent openCircle(String userId, int type, String name) throws Exception {
        signIn(userId);
        return tapCircle(openTab(), type, name);
    }

    /**
     * With a finger, taps the title of the circles tab's page of the given type (0 not followed,
     * 1 followed), then the named circle's row on it; returns the Intent the tab sends.
     */
    public static Intent tapCircle(CircleFragment tab, int type, String name) throws Exception {
        String title = tab.getResources().getStringArray(R.array.circle_title)[type];
        for (TextView t : find(tab.getView(), TextView.class)) {
            if (title.contentEquals(t.getText())) fingerTap(t);
        }
        ViewPager pager = find(tab.getView(), ViewPager.class).get(0);
        View window = pager.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // The pager scrolls to the tapped page as the window draws its frames.
        waitFor(() -> {
            window.draw(frame);
            return pager.getScrollX() == type * pager.getWidth();
        });
        ListView list = tabList(tab, type);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof CircleNewsInfo && name.equals(((CircleNewsInfo) item).getLacName())) {
                fingerTap(list.getChildAt(i));
                return shadowOf(tab.getActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no circle " + name + " in tab " + type);
    }

    /** Creates, starts and resumes the Activity an Intent the app sent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Opens the screen that the starter starts from a plain host, as the app's start methods do. */
    public static <T extends Activity> T start(Consumer<Activity> starter) throws Exception {
        Activity host = host();
        starter.accept(host);
        return open(shadowOf(host).getNextStartedActivity());
    }

    /** Opens the settings screen, taps the entry and opens the screen it starts. */
    public static <T extends Activity> T fromSettings(int entry) throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, entry);
        return open(shadowOf(set).getNextStartedActivity());
    }

    /** A plain started Activity to start screens from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The first fragment of the class the activity holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The windows shown (popups, dialogs), the last one on top. */
    public static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Lays out a view the screen does not lay out (a popup's content, a bound row) at screen size. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks and lets the main looper run what the click posted. */
    public static void tap(View view) {
        openClickGuard();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view's centre through its window, as a finger does, and lets what the tap posts run. */
    public static void fingerTap(View view) {
        openClickGuard();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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

    /** The items of the class a list's adapter holds, headers left out. */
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
