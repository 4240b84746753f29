/*
 * Opens the pay-password screen from settings and types on its KeyboardView by clicking the
 * TextView whose text matches a label. It checks that a seventh digit is ignored and that 删除
 * removes the last digit before a new one is typed. The CodeView must show six ● masks. 收起 hides
 * the keypad and swaps the bar background, and tapping the code view brings both back.
 */
package com.fendaren.fendaren.ui.activity.my;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.ui.view.codeView.CodeView;
import com.fendaren.fendaren.ui.view.codeView.KeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J26: the pay password screen takes six digits on its own keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    /**
     * Clicks the first TextView in the keypad whose text equals label exactly. If none matches,
     * the test fails with "no key" instead of silently skipping the press.
     */
    private static void key(KeyboardView keypad, String label) {
        for (TextView key : find(keypad, TextView.class)) {
            if (label.equals(key.getText().toString())) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void sixDigitsOnTheKeypad() throws Exception {
        TestRig.login("13900000061");
        ModifyPasswordActivity screen = TestRig.fromSettings(R.id.rl_password_set);
        CodeView code = screen.findViewById(R.id.password_view);
        KeyboardView keypad = screen.findViewById(R.id.password_input);

        // Seven keys are pressed but only six digits are kept, so the 7 is dropped and the value
        // is 123456.
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6", "7"}) {
            key(keypad, digit);
        }
        assertEquals("123456", code.getValue());
        // Delete removes the 6 and 9 fills the sixth place: 12345 plus 9 gives 123459.
        key(keypad, "删除");
        key(keypad, "9");
        assertEquals("123459", code.getValue());
        // Idles the main looper so posted updates to the masked cells are applied before their
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[●, ●, ●, ●, ●, ●]", texts(code).toString());

        View bar = screen.findViewById(R.id.image_bg);
        key(keypad, "收起");
        assertFalse(keypad.isShown());
        // The bar's background resource is expected to follow the keypad: lg_my_password_not_bg
        // while hidden, lg_my_password_bg while shown.
        assertEquals(R.drawable.lg_my_password_not_bg, shadowOf(bar.getBackground()).getCreatedFromResId());
        code.performClick();
        assertTrue(keypad.isShown());
        assertEquals(R.drawable.lg_my_password_bg, shadowOf(bar.getBackground()).getCreatedFromResId());
    }
}
