package com.fendaren.fendaren.ui.activity.dynamic;

import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.find;
import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.texts;
import static com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicItem;
import com.fendaren.fendaren.ui.fragment.dynamic.DynamicMultiAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    @Test
    public void explore() throws Exception {
        PostRig.signIn("10002");
        DynamicMoreActivity a = Robolectric.buildActivity(DynamicMoreActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        DynamicMultiAdapter adapter = (DynamicMultiAdapter) list.getAdapter();
        settle(() -> adapter.getData().size() > 0);
        System.out.println("N1 " + adapter.getData().size());
        list.scrollBy(0, 100000);
        settle(() -> adapter.getData().size() > 6);
        System.out.println("N2 " + adapter.getData().size());
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("N3 " + adapter.getData().size());
        for (Object o : adapter.getData()) { DynamicItem d = (DynamicItem) o; System.out.println(d.getContentType() + " " + d.getContentId() + " " + d.getTitle() + " " + d.getLaud() + " " + d.getIsLaud()); }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        System.out.println("ROW " + texts(row));
        row.findViewById(R.id.pointLayout).performClick();
        settle(() -> ((DynamicItem) adapter.getData().get(0)).getIsLaud() == 1);
        System.out.println("ROW2 " + texts(list.getLayoutManager().findViewByPosition(0)));
        row.findViewById(R.id.shareLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pw = shadowOf(a.getApplication()).getLatestPopupWindow();
        View c = pw.getContentView();
        c.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        c.layout(0, 0, 480, 800);
        RecyclerView targets = c.findViewById(R.id.recyclerView);
        System.out.println("TARGETS " + targets.getChildCount() + " " + texts(targets));
        targets.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " " + pw.isShowing());
    }
}
