/*
 * Edits each profile field through the profile screen's list rows and the dialogs they open, and
 * replaces the avatar through the gallery-pick and crop results. It then clears the cached user
 * and reopens the screen to check that every value comes back from the server. One helper finds a
 * TextView by its text anywhere in the latest dialog and clicks it; the other fills that dialog's
 * first EditText and confirms. The avatar check downloads the uploaded file and compares its bytes
 * with the ones written as the crop output.
 */
package com.fendaren.fendaren.ui.activity.my.mydata;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.texts;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.util.PhotoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * J24: my data changes nickname, intro, gender, birthday, area and avatar on the server, and shows
 * them again when reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest {

    /** Taps the text in the dialog shown last. */
    private static void tapInDialog(String text) {
        // Every TextView under the latest dialog's window is searched, not only buttons, so list
        // choices such as a gender label can be matched too.
        for (TextView view : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (text.equals(view.getText().toString())) {
                view.performClick();
                // Idling the main looper runs whatever the click posted, so the dialog's action
                // has started before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A label that is not in the dialog fails the test here instead of doing nothing.
        throw new AssertionError("no " + text);
    }

    /**
     * Rows are addressed by child position in the visible list: in this test 1 is the nickname and
     * 2 the intro, and the first EditText of the dialog that row opens takes the value.
     */
    private static void edit(RecyclerView rows, int row, String value) {
        rows.getChildAt(row).performClick();
        EditText field = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0);
        field.setText(value);
        tapInDialog("确定");
    }

    @Test
    public void editsProfileOnServer() throws Exception {
        UserPrefs prefs = TestRig.login("13900000041");
        MyDataActivity data = TestRig.fromSettings(R.id.rl_data);
        RecyclerView rows = data.findViewById(R.id.recyclerView);
        // Waiting for the placeholder text means the list has bound its rows before any row is
        // tapped.
        waitFor(() -> texts(rows).contains("点击设置"));

        edit(rows, 1, "新昵称");
        waitFor(() -> texts(rows).contains("新昵称"));
        edit(rows, 2, "一句话简介");
        waitFor(() -> texts(rows).contains("一句话简介"));
        rows.getChildAt(4).performClick();
        tapInDialog("女");
        waitFor(() -> texts(rows).contains("女"));
        rows.getChildAt(5).performClick();
        // Confirming the date and area pickers without moving them accepts their defaults, which
        // the checks expect to be 1990-01-01 and 福建省福州市.
        tapInDialog("确定");
        waitFor(() -> texts(rows).contains("1990-01-01"));
        rows.getChildAt(6).performClick();
        tapInDialog("确定");
        waitFor(() -> texts(rows).contains("福建省福州市"));

        ShadowActivity shadow = shadowOf(data);
        // Earlier start-for-result records are drained so that the next one taken is the gallery
        // request launched by the avatar row.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the starts made before (the settings screen opening this one) are not results
        }
        rows.getChildAt(0).performClick();
        tapInDialog("从相册上传");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // A small file in the cache directory is returned as the picked image; only its path is
        // passed on, and the upload is expected to send the crop output instead.
        File picked = new File(data.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The result carries the paths under select_result; after it, the screen starts a crop
        // request, which the next line waits for.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop output is expected at PhotoUtil's file for the same name, so distinct bytes are
        // written there before the crop result is returned; those bytes are what the upload must
        // send.
        File cropped = PhotoUtil.getPhotoFile("picked.jpg");
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{9, 8, 7, 6, 5});
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload has finished once the cached user's avatar URL starts with the API base URL
        // followed by lg_app_file/.
        waitFor(() -> {
            String head = app().getBusinessModule().getCacheManager().getUser().getUbiHeadSculpture();
            return head != null && head.startsWith(prefs.getApiBaseUrl() + "lg_app_file/");
        });

        // Clearing the cached user makes the reopened screen load the profile from the server
        // instead of showing the values just edited.
        app().getBusinessModule().getCacheManager().setUser(null);
        MyDataActivity again = TestRig.fromSettings(R.id.rl_data);
        RecyclerView reopened = again.findViewById(R.id.recyclerView);
        waitFor(() -> texts(reopened).contains("新昵称"));
        List<String> shown = texts(reopened);
        for (String value : new String[]{"一句话简介", "女", "1990-01-01", "福建省福州市"}) {
            assertTrue(shown.toString(), shown.contains(value));
        }
        String head = app().getBusinessModule().getCacheManager().getUser().getUbiHeadSculpture();
        // Downloading the avatar URL and matching the five crop bytes shows that the cropped file
        // was uploaded, not the picked one.
        try (java.io.InputStream in = new java.net.URL(head).openStream()) {
            assertTrue(java.util.Arrays.equals(new byte[]{9, 8, 7, 6, 5}, in.readAllBytes()));
        }
    }
}
