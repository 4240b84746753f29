/*
 * Covers the login screen that the settings login guard opens, against the test server: phone
 * checks and SMS codes, third-party login through LoginThreeActivity, and the agreement page. The
 * test registers itself on the default EventBus before each test and unregisters after it,
 * recording the type of each LoginEvent so that a test can check a login was announced. The server
 * field supplies the code sent to a phone and the base URL.
 */
package com.fendaren.fendaren.ui.activity.user;

import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.toast;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.UserPrefs;
import com.pangu.service.action.ActionResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * J21: the login screen opened by the login guard, SMS code and phone login, WeChat / QQ / Weibo login
 * through the sign-in stand-in, and the agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Types of the LoginEvents received, in order; onLogin fills it from the bus.
     */
    private final List<Integer> events = new ArrayList<>();
    private StubServer server;

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event.getType());
    }

    @Before
    public void setUp() throws Exception {
        server = server();
        // Registering here and unregistering in tearDown keeps one subscription per test, so one
        // test's events do not reach another.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Settings asks the login guard; with no one logged in it opens the login screen. */
    private static LoginActivity openFromGuard() throws Exception {
        // rl_data requires a logged-in user, so with nobody logged in the guard opens
        // LoginActivity, which is what this returns.
        return TestRig.fromSettings(R.id.rl_data);
    }

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        LoginActivity login = openFromGuard();
        TextView phone = login.findViewById(R.id.phoneText);
        TextView code = login.findViewById(R.id.password);
        TextView sendButton = login.findViewById(R.id.btn_code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);

        // With the agreement ticked, an empty phone is refused, and a seven-digit number is
        // refused for the code button too, with the error tip shown.
        click(login, R.id.loginBtn);
        assertEquals("请检查填写是否正确！", toast());
        phone.setText("1380000");
        click(login, R.id.btn_code);
        assertEquals("请检查填写是否正确！", toast());
        assertTrue(login.findViewById(R.id.phoneInputErrorTips).isShown());

        phone.setText("13900000021");
        click(login, R.id.btn_code);
        waitFor(() -> "发送成功！".equals(toast()));
        assertFalse(sendButton.isEnabled());
        // Once a code is sent, the code button is disabled and counts down, showing 重新获取(59) after
        // the first tick.
        waitFor(() -> sendButton.getText().toString().equals("重新获取(59)"));
        // The code the server actually sent is read back, so the wrong code chosen next is certain
        // to differ from it.
        String sent = server.smsCode("13900000021");

        code.setText(sent.equals("000000") ? "111111" : "000000");
        ActionResult loginMark = TestRig.app().getBusinessModule().getTaskMarkPool().getLoginTaskMark();
        click(login, R.id.loginBtn);
        // A wrong code makes the login task fail, and the screen stays open with no login stored.
        waitFor(() -> loginMark.getTaskStatus() == ActionResult.STATUS_FAILED);
        assertEquals("请求失败，请重试！", toast());
        UserPrefs prefs = TestRig.app().getUserPrefs();
        assertFalse(login.isFinishing());
        assertFalse(prefs.isLogin());

        code.setText(sent);
        click(login, R.id.loginBtn);
        waitFor(login::isFinishing);
        assertTrue(prefs.isLogin());
        assertNotNull(prefs.getToken());
        assertEquals("登录成功", toast());
        // The phone login posts an event of type 1.
        assertTrue(events.contains(1));
    }

    @Test
    public void weChatQqAndWeiboLoginThroughTheSignInStandIn() throws Exception {
        UserPrefs prefs = TestRig.app().getUserPrefs();
        for (int id : new int[]{R.id.wx_login_img, R.id.qq_login_img, R.id.wb_login_img}) {
            // Login info is cleared each round so that the guard opens the login screen again.
            prefs.clearLoginInfo();
            LoginActivity login = openFromGuard();
            click(login, id);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertNotNull(next);
            // The started intent builds LoginThreeActivity, which finishes once the login
            // completes; the login screen then finishes too.
            LoginThreeActivity three = Robolectric.buildActivity(LoginThreeActivity.class, next).setup().get();
            waitFor(three::isFinishing);
            assertTrue(prefs.isLogin());
            assertNotNull(prefs.getToken());
            waitFor(login::isFinishing);
        }
        // Each of the three logins posted exactly one event.
        assertEquals(3, events.size());
    }

    @Test
    public void agreementPageLoads() throws Exception {
        LoginActivity login = openFromGuard();
        click(login, R.id.tv_agree);
        Intent next = shadowOf(login).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The agreement page loads the server's userAgreement.html, and the page text is then
        // fetched over HTTP to check its content.
        assertEquals(server.baseUrl() + "app/userAgreement.html", url);
        try (Scanner in = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("用户应遵守法律法规"));
        }
    }
}
