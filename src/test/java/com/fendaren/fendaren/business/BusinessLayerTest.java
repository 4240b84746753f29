package com.fendaren.fendaren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.business.request.Charge;
import com.fendaren.fendaren.business.request.Levy;
import com.fendaren.fendaren.business.request.Loss;
import com.fendaren.fendaren.business.request.Royalty;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionRequest;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * The business layer as the app joins it (MainApplication → BusinessModule → CommunityApi →
 * BLocalService → AppApiService), against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLayerTest {

    private static StubServer server;

    private MainApplication app;
    private BusinessModule module;

    /** Records the callbacks one request gave. */
    static class Recorder implements ActionCallback {
        int calls;
        ActionResult result;
        ActionException exception;

        @Override
        public void onActionResult(ActionResult result, ActionException exception, Object extra) {
            calls++;
            this.result = result;
            this.exception = exception;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getUserPrefs().setApiBaseUrl(server.baseUrl());
        module = app.getBusinessModule();
    }

    /** The requests run on the executor; the callbacks come through the main looper. */
    private static void await(Recorder... recorders) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (Recorder recorder : recorders) {
                all &= recorder.calls > 0;
            }
            if (all) {
                return;
            }
            Thread.yield();
        }
    }

    @Test
    public void guestLoginStoresTheUserIdTheServerGave() {
        Charge charge = module.getTaskMarkPool().getCacheModel();
        Recorder recorder = new Recorder();

        module.getServiceWrapper().touristLogin(recorder, charge, "laa", "device-guest-1");
        await(recorder);

        assertEquals(1, recorder.calls);
        assertSame(charge, recorder.result);
        assertNull(recorder.exception);
        assertEquals(0, charge.getTaskStatus());
        String userId = app.getUserPrefs().getUserId();
        assertNotNull(userId);
        assertEquals(module.getCacheManager().getTourists().getId(), userId);
        assertFalse(app.getUserPrefs().isLogin());

        // The same device registers as the same tourist.
        Recorder again = new Recorder();
        module.getServiceWrapper().touristLogin(again, charge, "laa", "device-guest-1");
        await(again);
        assertEquals(0, charge.getTaskStatus());
        assertEquals(userId, app.getUserPrefs().getUserId());

        // An encrypted JSON request (RequestCrypto) is read by the server.
        Levy levy = module.getTaskMarkPool().getCouponModel();
        Recorder domains = new Recorder();
        module.getServiceWrapper().setUserDomain(domains, levy, userId, Arrays.asList("1", "2"));
        await(domains);
        assertNull(domains.exception);
        assertEquals(0, levy.getTaskStatus());
    }

    @Test
    public void phoneLoginWithTheSmsCode() {
        String phone = "13800000001";
        Royalty royalty = module.getTaskMarkPool().getTaskModel();
        Recorder sms = new Recorder();
        // The server stands in for the SMS gateway by printing the code to its log.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            module.getServiceWrapper().sendVerificationCode(sms, royalty, phone, null);
            await(sms);
        } finally {
            System.setOut(out);
        }
        assertNull(sms.exception);
        assertEquals(0, royalty.getTaskStatus());
        Matcher sent = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString());
        assertTrue(sent.find());
        String code = sent.group(1);

        Loss loss = module.getTaskMarkPool().getDownloadModel();
        Recorder wrong = new Recorder();
        module.getServiceWrapper().userLogin(wrong, loss, phone, code + "9", "laa", "device-phone-1", null);
        await(wrong);
        assertEquals(2, loss.getTaskStatus());
        assertNotNull(wrong.exception);
        assertTrue(wrong.exception.getExMessage().contains("验证码"));
        assertNull(app.getUserPrefs().getToken());

        Recorder empty = new Recorder();
        module.getServiceWrapper().userLogin(empty, loss, phone, "", "laa", "device-phone-1", null);
        await(empty);
        assertEquals(2, loss.getTaskStatus());
        assertNotNull(empty.exception);
        assertTrue(empty.exception.getExMessage().contains("验证码"));
        assertNull(app.getUserPrefs().getToken());

        Recorder right = new Recorder();
        module.getServiceWrapper().userLogin(right, loss, phone, code, "laa", "device-phone-1", null);
        await(right);
        assertNull(right.exception);
        assertEquals(0, loss.getTaskStatus());
        UserPrefs prefs = app.getUserPrefs();
        assertEquals(module.getCacheManager().getRegist().getId(), prefs.getUserId());
        assertNotNull(prefs.getToken());
        assertEquals(module.getCacheManager().getRegist().getToken(), prefs.getToken());
        assertTrue(prefs.isLogin());
    }

    @Test
    public void aSecondRequestOnALoadingMarkJoinsTheFirst() {
        Charge charge = module.getTaskMarkPool().getCacheModel();
        Recorder first = new Recorder();
        Recorder second = new Recorder();

        ActionRequest running = module.getServiceWrapper().touristLogin(first, charge, "laa", "device-join-1");
        assertTrue(ActionRequest.isLoading(charge));
        ActionRequest joined = module.getServiceWrapper().touristLogin(second, charge, "laa", "device-join-2");
        assertNotNull(running);
        assertSame(running, joined);
        await(first, second);

        assertEquals(1, first.calls);
        assertEquals(1, second.calls);
        assertSame(charge, second.result);
        assertNull(first.exception);
        assertNull(second.exception);
        assertEquals(0, charge.getTaskStatus());
        // Only the first request's device was registered.
        assertEquals(module.getCacheManager().getTourists().getId(), app.getUserPrefs().getUserId());
    }
}
