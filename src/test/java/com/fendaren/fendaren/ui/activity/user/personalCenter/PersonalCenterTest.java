package com.fendaren.fendaren.ui.activity.user.personalCenter;

import static com.fendaren.fendaren.ui.activity.user.UserRig.click;
import static com.fendaren.fendaren.ui.activity.user.UserRig.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.fendaren.fendaren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J31 as far as the first commit builds it: the personal page shows the user header (the post
 * list view is never attached or loaded by the page) and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsHeaderAndCloses() {
        UserPersonalCenterActivity page = Robolectric.buildActivity(UserPersonalCenterActivity.class).setup().get();
        LinearLayout content = page.findViewById(R.id.content);
        assertEquals(1, find(content, UserHeadDetailView.class).size());
        assertTrue(find(content, UserHeadDetailView.class).get(0).getChildAt(0).isShown());
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
        click(page, R.id.backImgLayout);
        assertTrue(page.isFinishing());
    }
}
