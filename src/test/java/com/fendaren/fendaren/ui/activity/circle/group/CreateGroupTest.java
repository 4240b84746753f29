/*
 * Builds the create-group activity, checks its centre title and confirms that the back control
 * finishes it.
 */
package com.fendaren.fendaren.ui.activity.circle.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fendaren.fendaren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J18: the create-group screen opens with its title, and Back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Test
    public void opensWithItsTitleAndBackClosesIt() {
        // setup() takes the activity through create, start and resume, so its views are bound
        // before they are read.
        ActivityController<CreateGroupAcivity> controller = Robolectric.buildActivity(CreateGroupAcivity.class).setup();
        CreateGroupAcivity activity = controller.get();
        assertEquals("创建群组", ((TextView) activity.findViewById(R.id.centerText)).getText().toString());
        activity.findViewById(R.id.backImgLayout).performClick();
        // ButterKnife's click guard opens again on the next main-looper pass.
        shadowOf(Looper.getMainLooper()).idle();
        // The assertion holds only after the looper pass above.
        assertTrue(activity.isFinishing());
    }
}
