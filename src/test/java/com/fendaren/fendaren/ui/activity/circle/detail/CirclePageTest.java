package com.fendaren.fendaren.ui.activity.circle.detail;

import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.await;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.find;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.items;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.fendaren.fendaren.ui.activity.circle.CircleTestSupport;
import com.fendaren.fendaren.ui.activity.circle.beautybar.comment.CircleBeautyBarCommentActivity;
import com.fendaren.fendaren.ui.fragment.popular.CircleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * J12: the circle page opened from the circles tab shows its header, member count and posts in
 * both tabs, opens a post, and lets an administrator pin, unpin and delete a post.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePageTest {

    private CirclePostDetailActivity page;

    /** Opens 数码控 from the followed tab, as the app does, and returns the page's Intent. */
    static Intent openFromTab(String userId) throws Exception {
        CircleTestSupport.signIn(userId);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleFragment fragment = CircleFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<ListView> lists = new ArrayList<>();
        await(() -> {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child.getArguments().getInt("type") == 1 && child.getView() != null) {
                    lists.addAll(find(child.getView(), ListView.class));
                    return !items(lists.get(0), CircleNewsInfo.class).isEmpty();
                }
            }
            return false;
        });
        ListView list = lists.get(lists.size() - 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CircleNewsInfo && "数码控".equals(((CircleNewsInfo) item).getLacName())) {
                list.performItemClick(null, i, i);
            }
        }
        return shadowOf(host).getNextStartedActivity();
    }

    private ListView posts() {
        return find(page.findViewById(R.id.content), ListView.class).get(0);
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (CirclePostDetailInfo info : items(posts(), CirclePostDetailInfo.class)) out.add(info.getAcpTitle());
        return out;
    }

    /** Opens the administrator menu of the named post and taps its entry. */
    private void operate(String title, int entry) throws Exception {
        ListView list = posts();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CirclePostDetailInfo && title.equals(((CirclePostDetailInfo) item).getAcpTitle())) {
                View row = list.getAdapter().getView(i, null, list);
                row.findViewById(R.id.postDownImgLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
        }
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        List<View> popups = windows.getViews();
        RecyclerView menu = find(popups.get(popups.size() - 1), RecyclerView.class).get(0);
        RecyclerView.ViewHolder holder = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(entry));
        menu.getAdapter().bindViewHolder(holder, entry);
        holder.itemView.findViewById(R.id.content).performClick();
    }

    @Test
    public void headerPostsTabsOpenAndAdministratorPinsAndDeletes() throws Exception {
        // 数码老王 owns 数码控, which has two members and the posts 圈子规则 (pinned) and 新手机到手.
        Intent intent = openFromTab("10001");
        page = Robolectric.buildActivity(CirclePostDetailActivity.class, intent).setup().get();
        await(() -> titles().size() == 2);
        assertEquals("[圈子规则, 新手机到手]", titles().toString());
        List<String> head = texts(page.findViewById(R.id.content));
        assertTrue(head.contains("数码控"));
        assertTrue(head.contains("(2)"));
        assertTrue(head.contains("2 "));

        page.findViewById(R.id.postCream).performClick();
        await(() -> titles().size() == 2);

        ListView list = posts();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CirclePostDetailInfo && "新手机到手".equals(((CirclePostDetailInfo) item).getAcpTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CircleBeautyBarCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("新手机到手", ((CirclePostDetailInfo) opened.getSerializableExtra("CIRCLE_POST_INFO")).getAcpTitle());

        operate("新手机到手", 0);
        await(() -> titles().size() == 2 && titles().get(0).equals("新手机到手"));
        operate("新手机到手", 0);
        await(() -> titles().size() == 2 && titles().get(0).equals("圈子规则"));
        operate("新手机到手", 1);
        await(() -> titles().size() == 1);
    }
}
