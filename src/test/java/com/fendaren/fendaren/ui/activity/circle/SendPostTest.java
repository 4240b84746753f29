package com.fendaren.fendaren.ui.activity.circle;

import static com.fendaren.fendaren.TestRig.click;
import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.open;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/**
 * J16: a member writes a post in a circle as the circle screen opens the editor: a post without
 * text is refused; two pictures picked in the image picker are compressed, uploaded and published;
 * a video from the recorder is uploaded and published as a video post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendPostTest {

    /** A 1600x1200 photo of noise (about 2 MB as JPEG) in the camera folder. */
    private static File photo(String name, long seed) throws Exception {
        Random random = new Random(seed);
        int[] pixels = new int[1600 * 1200];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * The editor as CirclePostDetailActivity opens it for circle 201 (数码控), with 读者小张 signed in;
     * camera and storage were granted earlier (Robolectric never answers a permission request).
     */
    private static CircleSendPostActivity editor() throws Exception {
        shadowOf(TestRig.signIn("10004")).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return TestRig.start(host -> CircleSendPostActivity.start(host, "201", 1));
    }

    private static void send(Activity a, String title, String text) {
        ((EditText) a.findViewById(R.id.postTitle)).setText(title);
        ((EditText) a.findViewById(R.id.postContent)).setText(text);
        click(a, R.id.sendBtn);
    }

    @Test
    public void textlessPostIsRefusedAndTwoPickedPicturesArePublished() throws Exception {
        long original = photo("a.jpg", 1).length() + photo("b.jpg", 2).length();
        CircleSendPostActivity a = editor();

        click(a, R.id.image2);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = open(pick);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 1);
        find(picker.getWindow().getDecorView(), Button.class).get(0).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two pictures and the add button.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        send(a, "两张新图", " ");
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(TestRig.post("201", "两张新图"));

        send(a, "两张新图", "刚拍的");
        waitFor(a::isFinishing);
        JSONObject post = TestRig.post("201", "两张新图");
        assertEquals("刚拍的", post.getString("acpContent"));
        // Both files are on the server, downsampled by the compressor to 800x600 and much smaller.
        String[] urls = post.getString("acpPic").split(",");
        assertEquals(2, urls.length);
        long uploaded = 0;
        for (String url : urls) {
            byte[] data = new URL(url).openStream().readAllBytes();
            Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
            assertEquals(800, image.getWidth());
            uploaded += data.length;
        }
        assertTrue(uploaded + " of " + original, uploaded * 4 < original);
    }

    @Test
    public void recordedVideoIsUploadedAndPublished() throws Exception {
        CircleSendPostActivity a = editor();
        // The camera button offers the short video or a photo in a popup window.
        click(a, R.id.image3);
        List<View> windows = TestRig.windows(a);
        View popup = windows.get(windows.size() - 1);
        TestRig.layout(popup);
        RecyclerView choices = popup.findViewById(R.id.contentRecyclerView);
        assertEquals("[小视频, 拍照]", TestRig.texts(choices).toString());
        choices.getChildAt(0).performClick();

        Intent record = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity recorder = open(record);
        shadowOf(a).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.videoViewLayout).getVisibility());
        // The preview plays the recorded file in the app's player.
        click(a, R.id.videoViewLayout);
        Activity preview = open(shadowOf(a).getNextStartedActivity());
        assertEquals(1, find(preview.getWindow().getDecorView(), VideoPlayerFrame.class).size());

        send(a, "一段视频", "看看这个");
        waitFor(a::isFinishing);
        JSONObject post = TestRig.post("201", "一段视频");
        assertEquals("1", post.getString("acpType"));
        byte[] recorded = Files.readAllBytes(new File(shadowOf(recorder).getResultIntent().getStringExtra("output_path")).toPath());
        assertArrayEquals(recorded, new URL(post.getString("acpPic")).openStream().readAllBytes());
        assertTrue(post.getString("acpThumbnail").endsWith(".png"));
    }
}
