/*
 * Opens the share board of article "305" as a signed-in user and checks its seven targets. It
 * picks a text size, copies the link and shares. openBoard clicks the share control, lays out the
 * newest popup window and returns its RecyclerView, so targets are picked by child index.
 */
package com.fendaren.fendaren.ui.activity.home;

import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.ui.view.RichWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J33: the share button of an article opens the board with the platforms the app offers, the
 * text size entry resizes the article, the link is copied, and a share through the stand-in
 * reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardTest {

    /** Opens the board and lays it out so its targets are rows that take clicks. */
    private static ViewGroup openBoard(HomeNewDetailActivity detail) {
        detail.findViewById(R.id.sharelayout).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = board.getContentView();
        // Without a layout pass the RecyclerView has no child rows to click.
        TestRig.layout(panel);
        return panel.findViewById(R.id.recyclerView);
    }

    @Test
    public void boardTextSizeCopyAndShare() throws Exception {
        TestRig.login("13800000004");
        MainApplication app = TestRig.app();
        HomeNewDetailActivity detail = TestRig.article("305");
        // The content scroll view becoming visible marks the article as loaded.
        waitFor(() -> detail.findViewById(R.id.newsContentScrollView).getVisibility() == View.VISIBLE);

        ViewGroup targets = openBoard(detail);
        assertEquals("[QQ, QQ空间, 微信, 朋友圈, 微博, 字体大小, 复制链接]", TestRig.texts(targets).toString());
        // Child 5 is 字体大小, and it shows the text-size panel inside the same board.
        targets.getChildAt(5).performClick();
        View board = targets.getRootView();
        assertEquals(View.VISIBLE, board.findViewById(R.id.rl_textsize).getVisibility());
        // radio_04 sets the web view's default font size to 20 and stores 20 in the user prefs.
        board.findViewById(R.id.radio_04).performClick();
        waitFor(() -> ((RichWebView) detail.findViewById(R.id.htmlContent)).getSettings().getDefaultFontSize() == 20);
        assertEquals(20, app.getUserPrefs().getTextSize());

        // Child 6 copies a link ending in the article's id, 305.
        targets.getChildAt(6).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/content/index/1/305"));

        // The board is opened again before child 2, 微信, is tapped, and the share reports 分享成功.
        openBoard(detail).getChildAt(2).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
