/*
 * Drives the my tab inside MainActivity against the stub server, which each test starts before
 * building the activity. The first test stays logged out and checks the intent that each header
 * button and menu row starts, read back one per click. The second test logs in by phone using the
 * SMS code the stub server issued. It then adds a collection and a detail view straight through
 * the service wrapper, and taps the tab again so the counts reload from 0 to 1.
 */
package com.fendaren.fendaren.ui.fragment.my;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.call;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.text;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.activity.my.SetActivity;
import com.fendaren.fendaren.ui.activity.my.collect.CollectActivity;
import com.fendaren.fendaren.ui.activity.my.feedback.FeedBackActivity;
import com.fendaren.fendaren.ui.activity.user.LoginActivity;
import com.fendaren.fendaren.ui.activity.user.LoginThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J20: the my tab as the main screen hosts it: the logged-out header and its buttons, then a phone
 * login that shows the user's name and the counts from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserFragmentTest {

    /**
     * Robolectric's shadow removes the intent it returns, so each click must be followed by
     * exactly one call to this method. Otherwise a later assertion would read an earlier click's
     * intent.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The row's view holder must already be laid out, because findViewHolderForAdapterPosition
     * gives null for a row that is not bound.
     */
    private static void menu(MainActivity main, int row) {
        ((RecyclerView) main.findViewById(R.id.user_menu_list)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void loggedOutHeaderOpensLoginSettingsAndMenu() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        // Logged out, the not-logged-in header is shown and the logged-in one is hidden.
        assertTrue(main.findViewById(R.id.notLoginLayout).isShown());
        assertFalse(main.findViewById(R.id.loginLayout).isShown());

        click(main, R.id.app_login_img);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.wx_login_img);
        // The WeChat and QQ buttons are told apart by the "type" extra, not by the class they
        // start.
        assertEquals(LoginThreeActivity.WX_TYPE, next(main).getIntExtra("type", 0));
        click(main, R.id.qq_login_img);
        assertEquals(LoginThreeActivity.QQ_TYPE, next(main).getIntExtra("type", 0));
        click(main, R.id.image_set);
        // Settings is started for a result, so its intent sits in the for-result queue and next()
        // would not find it.
        assertEquals(SetActivity.REQUEST_CODE, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Logged out, menu row 1 leads to login; after the login in the next test, the same row
        // opens CollectActivity.
        menu(main, 1);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        menu(main, 3);
        assertEquals(FeedBackActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void phoneLoginShowsNameAndCounts() throws Exception {
        StubServer server = server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        click(main, R.id.app_login_img);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main)).setup().get();
        ((TextView) login.findViewById(R.id.phoneText)).setText("13900003001");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_code);
        // The login screen asks the stub server for a code; the test waits until the server holds
        // one for this phone, then types it as the password.
        waitFor(() -> server.smsCode("13900003001") != null);
        ((TextView) login.findViewById(R.id.password)).setText(server.smsCode("13900003001"));
        click(login, R.id.loginBtn);
        // The login screen finishing marks the end of the login.
        waitFor(login::isFinishing);

        BusinessModule module = app().getBusinessModule();
        // Waits for both the cached user and the shown name, since the header fills in after the
        // cache does.
        waitFor(() -> module.getCacheManager().getUser() != null && text(main, R.id.userName).length() > 0);
        assertTrue(main.findViewById(R.id.loginLayout).isShown());
        assertEquals(module.getCacheManager().getUser().getUbiNickName(), text(main, R.id.userName));
        // A newly logged-in phone starts with 0 collections.
        assertEquals("0", text(main, R.id.collection_text));

        String user = app().getUserPrefs().getUserId();
        // Collects article 301 for the user, and the next line fetches the detail of 302, which
        // the test expects to count as one history entry.
        call(done -> module.getServiceWrapper().recordCollection(done, module.getTaskMarkPool().getRecordCollectionMark(), "301", user, false));
        call(done -> module.getServiceWrapper().getHomeNewsDetail(done, module.getTaskMarkPool().getOrAddKeyedItem("302"), user, "302"));
        // Tapping the my tab again makes it fetch the counts anew, so both show 1.
        click(main, R.id.main_tab_my);
        waitFor(() -> "1".equals(text(main, R.id.collection_text)) && "1".equals(text(main, R.id.history_text)));
        menu(main, 1);
        assertEquals(CollectActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
