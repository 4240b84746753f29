/*
 * Runs the phone change on the settings bind screen against the stub server. A wrong picture code
 * is refused with 图片验证码错误, while the code the server last issued sends an SMS to the new number. A
 * direct replacePhone call that puts the picture code where the SMS code belongs fails and leaves
 * the ReplacePhoneMark failed. With the real SMS code the screen finishes with 修改成功. Afterwards
 * the new number logs into the original user id and the old number yields a different one.
 */
package com.fendaren.fendaren.ui.activity.my;

import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.toast;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.ReplacePhoneMark;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J25: change phone with the captcha image and the SMS code sent to the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacePhoneTest {

    @Test
    public void changesPhoneOnServer() throws Exception {
        StubServer server = server();
        UserPrefs prefs = TestRig.login("13900000051");
        String userId = prefs.getUserId();
        ReplacePhoneActivity screen = TestRig.fromSettings(R.id.rl_bind);
        ImageView captcha = screen.findViewById(R.id.image_code);
        // The captcha image arrives asynchronously, so the test waits for a BitmapDrawable before
        // sending any code.
        waitFor(() -> captcha.getDrawable() instanceof BitmapDrawable);

        ((TextView) screen.findViewById(R.id.et_phone)).setText("13900000051");
        ((TextView) screen.findViewById(R.id.et_newPhone)).setText("13900000052");
        ((TextView) screen.findViewById(R.id.codeText)).setText("abcd");
        click(screen, R.id.btn_code);
        // The fixed text abcd is expected to fail the picture check; server.lastCaptcha then
        // supplies the issued code for the second attempt.
        waitFor(() -> "图片验证码错误".equals(toast()));

        ((TextView) screen.findViewById(R.id.codeText)).setText(server.lastCaptcha());
        click(screen, R.id.btn_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        String sms = server.smsCode("13900000052");
        assertNotNull(sms);
        // The picture code in the SMS field is refused with the server's message; the mark is left failed.
        BusinessModule m = TestRig.app().getBusinessModule();
        ReplacePhoneMark change = m.getTaskMarkPool().getReplacePhoneMark();
        // The value TestRig.call returns is used as the ActionException the service reported, and
        // its getExMessage carries the server's text.
        ActionException refused = TestRig.call(done -> m.getServiceWrapper().replacePhone(done, change, userId,
                "13900000051", "13900000052", server.lastCaptcha()));
        assertEquals("验证码错误", refused.getExMessage());
        assertEquals(ActionResult.STATUS_FAILED, change.getTaskStatus());
        ((TextView) screen.findViewById(R.id.phoneCode)).setText(sms);
        // Filling the SMS code field is expected to enable the confirm button.
        assertTrue(screen.findViewById(R.id.loginBtn).isEnabled());
        click(screen, R.id.loginBtn);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());

        // Login info is cleared between logins so each lookup is fresh: 13900000052 now maps to
        // the old user id, while 13900000051 no longer does.
        prefs.clearLoginInfo();
        assertEquals(userId, TestRig.login("13900000052").getUserId());
        prefs.clearLoginInfo();
        assertNotEquals(userId, TestRig.login("13900000051").getUserId());
    }
}
