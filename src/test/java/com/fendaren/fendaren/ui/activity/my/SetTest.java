/*
 * Covers the settings screen in three tests. Without login, the data, bind and password entries
 * each start LoginActivity. After login they start their own screens, and exit plus its confirm
 * dialog shows 退出成功, clears the login and finishes. The update entry leads to
 * VersionDialogActivity, whose positive button downloads an apk into the external cache dir.
 * versionComparison passes UpGradeInfo values straight to VersionChecker.checkUpdate.
 */
package com.fendaren.fendaren.ui.activity.my;

import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.toast;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.fendaren.fendaren.ui.activity.my.mydata.MyDataActivity;
import com.fendaren.fendaren.ui.activity.user.LoginActivity;
import com.fendaren.fendaren.ui.activity.version.VersionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * J22 settings (login guard, log out) and J23 the version check with its update dialog and
 * download.
 */
@RunWith(RobolectricTestRunner.class)
public class SetTest {

    /**
     * Clicks the entry and returns the class name of the activity it started.
     * getNextStartedActivity removes that intent from the queue, so each call sees only its own
     * click.
     */
    private static String started(SetActivity set, int id) {
        click(set, id);
        return shadowOf(set).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guardedEntriesAndLogout() throws Exception {
        server();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        for (int id : new int[]{R.id.rl_data, R.id.rl_bind, R.id.rl_password_set}) {
            assertEquals(LoginActivity.class.getName(), started(set, id));
        }
        UserPrefs prefs = TestRig.login("13900000031");
        // A fresh SetActivity is built after login instead of reusing the first one.
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(MyDataActivity.class.getName(), started(set, R.id.rl_data));
        assertEquals(ReplacePhoneActivity.class.getName(), started(set, R.id.rl_bind));
        assertEquals(ModifyPasswordActivity.class.getName(), started(set, R.id.rl_password_set));

        click(set, R.id.rl_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        assertEquals("退出成功", toast());
        assertFalse(prefs.isLogin());
        assertTrue(set.isFinishing());
    }

    @Test
    public void newerVersionShowsDialogAndDownloads() throws Exception {
        server();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.rl_update);
        // The started activity is read from the application's shadow rather than the screen's, and
        // the wait covers the asynchronous version request.
        waitFor(() -> shadowOf(TestRig.app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(TestRig.app()).getNextStartedActivity();
        assertEquals(VersionDialogActivity.class.getName(), intent.getComponent().getClassName());

        VersionDialogActivity dialogActivity = Robolectric.buildActivity(VersionDialogActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("最新版本：1.1.0"));
        // The positive button starts the download, which must leave a non-empty apk named after
        // the package in the external cache dir.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dialogActivity::isFinishing);
        File apk = new File(dialogActivity.getExternalCacheDir(), dialogActivity.getPackageName() + ".apk");
        assertTrue(apk.length() > 0);
    }

    /** The installed version name is compared with the server's version name, not its number. */
    @Test
    public void versionComparison() throws Exception {
        server();
        // Only the version name decides: appVersion 2 with name 1.0 gives 已是最新版本 and starts
        // nothing.
        UpGradeInfo same = JSON.parseObject("{\"appVersion\":\"2\",\"appVesionName\":\"1.0\"}", UpGradeInfo.class);
        VersionChecker.checkUpdate(TestRig.app(), same);
        assertEquals("已是最新版本", toast());
        assertEquals(null, shadowOf(TestRig.app()).getNextStartedActivity());

        // Here appVersion 1 with name 1.1.0 counts as newer despite the lower number; with
        // appIsForcedUpdate set to 1, the started class is expected to be CustomDialogActivity.
        UpGradeInfo newer = JSON.parseObject("{\"appVersion\":\"1\",\"appVesionName\":\"1.1.0\",\"appIsForcedUpdate\":1}", UpGradeInfo.class);
        VersionChecker.checkUpdate(TestRig.app(), newer);
        Intent intent = shadowOf(TestRig.app()).getNextStartedActivity();
        assertEquals("com.fendaren.fendaren.ui.activity.version.CustomDialogActivity", intent.getComponent().getClassName());
    }
}
