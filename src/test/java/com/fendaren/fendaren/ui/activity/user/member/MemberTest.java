/*
 * Checks the member list that a circle page opens, and the owner's setting and cancelling of an
 * administrator. The test opens 数码控, waits until the app has loaded the user's role, and taps the
 * member area. It then builds the member screen from the intent that tap started and keeps it and
 * its list in the two fields, so the helpers only work after that point. The list is read as
 * "nick:role" pairs and as row texts, and tapping the member's row twice flips the role from 0 to
 * 1 and back.
 */
package com.fendaren.fendaren.ui.activity.user.member;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.items;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.bean.MemberDetailInfo;
import com.fendaren.fendaren.ui.activity.circle.detail.CirclePostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * J13: the member list opened from the circle page's header lists the circle's members, and the
 * owner sets a member as administrator and cancels it again.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private MemberActivity screen;
    private ListView list;

    /**
     * Reads only the MemberDetailInfo items of the list, so a non-member row is skipped. After the
     * first load this gives "[数码老王:2, 读者小张:0]".
     */
    private List<String> members() {
        List<String> out = new ArrayList<>();
        for (MemberDetailInfo m : items(list, MemberDetailInfo.class)) out.add(m.getUbi_nick_name() + ":" + m.getRole());
        return out;
    }

    /** Taps the member's row and then the entry of the window that opens; returns the entry's text. */
    private String tapMember(int position) {
        // Adapter position 0 holds no member, so the owner is at 1 and 读者小张 at 2.
        list.performItemClick(null, position, position);
        // The last window in the list is taken as the one this row tap just opened.
        List<View> windows = TestRig.windows(screen);
        TextView entry = windows.get(windows.size() - 1).findViewById(R.id.setText);
        entry.performClick();
        // Reads the entry's text after the click, which is the action the tap performed.
        return entry.getText().toString();
    }

    @Test
    public void membersListedAndAdministratorSetAndCancelled() throws Exception {
        // 数码老王 owns 数码控, where 读者小张 is a plain member.
        ActivityController<CirclePostDetailActivity> page = Robolectric.buildActivity(CirclePostDetailActivity.class,
                TestRig.openCircle("10001", 1, "数码控")).setup();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The member area is tapped only once the role differs from -1, so the page acts with the
        // user's loaded role.
        waitFor(() -> app.getUserPrefs().getUserRole() != -1);
        page.get().findViewById(R.id.memberLayout).performClick();
        // The member screen is built from the intent the page queued, so it gets the page's
        // extras.
        screen = Robolectric.buildActivity(MemberActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        list = find(screen.findViewById(R.id.memberContent), ListView.class).get(0);
        // Members arrive asynchronously, so the test waits for both rows before reading them.
        waitFor(() -> members().size() == 2);
        assertEquals("[数码老王:2, 读者小张:0]", members().toString());
        List<String> row = texts(list.getAdapter().getView(1, null, list));
        assertTrue(row.contains("数码老王") && row.contains("圈主"));

        // With role 0 the entry offers 设为管理员; after the tap the role becomes 1 and the row shows
        // 管理员.
        assertEquals("设为管理员", tapMember(2));
        waitFor(() -> members().toString().equals("[数码老王:2, 读者小张:1]"));
        assertTrue(texts(list.getAdapter().getView(2, null, list)).contains("管理员"));
        assertEquals("取消管理员", tapMember(2));
        waitFor(() -> members().toString().equals("[数码老王:2, 读者小张:0]"));
        // Only the circle page is torn down here; the member screen is left as it is.
        page.pause().stop().destroy();
    }
}
