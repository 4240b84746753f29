/*
 * Fills the feedback screen and checks the empty-content refusal first. It then returns two photo
 * files through the picker result and submits. The stub server's stored feedback must hold exactly
 * one entry with this content. That entry must carry the two chosen labels joined by a comma, the
 * contact, and two picture URLs under app_file/. Those URLs must serve the two distinct three-byte
 * files.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

import static com.fendaren.fendaren.TestRig.app;
import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.server;
import static com.fendaren.fendaren.TestRig.toast;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/**
 * J27: feedback with types, two photos, content and contact is uploaded and stored; an empty
 * content is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void submitsFeedbackWithPhotos() throws Exception {
        StubServer server = server();
        TestRig.login("13900000071");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(app(), FeedBackActivity.class)).setup().get();
        RecyclerView types = screen.findViewById(R.id.recyclerView);
        RecyclerView photos = screen.findViewById(R.id.recyclerView_image);
        // Type rows 0 and 5 are selected, and they are expected to be stored as 程序bug,其他 in that
        // order.
        types.getChildAt(0).performClick();
        types.getChildAt(5).performClick();

        click(screen, R.id.submitBtn);
        assertEquals("内容不能为空", toast());

        // The first cell of the photo grid opens the picker for a result.
        photos.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        // Each file holds three bytes that start with its index, 1 or 2, so the server's copies
        // can later be told apart.
        for (int i = 1; i <= 2; i++) {
            File photo = new File(screen.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) i, 2, 3});
            }
            paths.add(photo.getPath());
        }
        // The picker result carries the paths under select_result. The main looper is idled so the
        // grid updates before it is counted.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        shadowOf(Looper.getMainLooper()).idle();
        // Two photos give an adapter count of three.
        assertEquals(3, photos.getAdapter().getItemCount());

        ((TextView) screen.findViewById(R.id.etContent)).setText("列表加载太慢");
        ((TextView) screen.findViewById(R.id.etContact)).setText("13900000071");
        click(screen, R.id.submitBtn);
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toast());

        // Submitted once, after both uploads answered (they may answer in either order).
        List<JSONObject> sent = new ArrayList<>();
        // feedbackJson holds every stored entry, so filtering by this content isolates this
        // submission.
        for (Object o : JSON.parseArray(server.feedbackJson())) {
            if ("列表加载太慢".equals(((JSONObject) o).getString("ufContent"))) sent.add((JSONObject) o);
        }
        assertEquals(1, sent.size());
        JSONObject stored = sent.get(0);
        assertEquals("程序bug,其他", stored.getString("ufLabelFir"));
        assertEquals("13900000071", stored.getString("ufContactInfo"));
        String[] urls = stored.getString("ufPic").split(",");
        // The whole ufPic string is the assertion message, so a wrong count shows the actual
        // value.
        assertEquals(stored.getString("ufPic"), 2, urls.length);
        Set<Integer> photoMarks = new HashSet<>();
        for (String url : urls) {
            assertTrue(url, url.startsWith(server.baseUrl() + "app_file/"));
            try (InputStream in = new URL(url).openStream()) {
                byte[] bytes = in.readAllBytes();
                assertEquals(3, bytes.length);
                // The first byte tells which photo a URL serves.
                photoMarks.add((int) bytes[0]);
            }
        }
        // Each URL serves a different one of the two photos (their first bytes are 1 and 2).
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), photoMarks);
    }
}
