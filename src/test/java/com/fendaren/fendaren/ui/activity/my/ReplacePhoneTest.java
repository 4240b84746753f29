package com.fendaren.fendaren.ui.activity.my;

import static com.fendaren.fendaren.ui.activity.user.UserRig.click;
import static com.fendaren.fendaren.ui.activity.user.UserRig.server;
import static com.fendaren.fendaren.ui.activity.user.UserRig.toast;
import static com.fendaren.fendaren.ui.activity.user.UserRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.user.UserRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        UserPrefs prefs = UserRig.login("13900000051");
        String userId = prefs.getUserId();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.rl_bind);
        ReplacePhoneActivity screen = Robolectric.buildActivity(ReplacePhoneActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        ImageView captcha = screen.findViewById(R.id.image_code);
        waitFor(() -> captcha.getDrawable() instanceof BitmapDrawable);

        ((TextView) screen.findViewById(R.id.et_phone)).setText("13900000051");
        ((TextView) screen.findViewById(R.id.et_newPhone)).setText("13900000052");
        ((TextView) screen.findViewById(R.id.codeText)).setText("abcd");
        click(screen, R.id.btn_code);
        waitFor(() -> "图片验证码错误".equals(toast()));

        ((TextView) screen.findViewById(R.id.codeText)).setText(server.lastCaptcha());
        click(screen, R.id.btn_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        String sms = server.smsCode("13900000052");
        assertNotNull(sms);
        ((TextView) screen.findViewById(R.id.phoneCode)).setText(sms);
        assertTrue(screen.findViewById(R.id.loginBtn).isEnabled());
        click(screen, R.id.loginBtn);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());

        prefs.clearLoginInfo();
        assertEquals(userId, UserRig.login("13900000052").getUserId());
        prefs.clearLoginInfo();
        assertNotEquals(userId, UserRig.login("13900000051").getUserId());
    }
}
