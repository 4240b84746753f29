package com.fendaren.fendaren.ui.activity.circle;

import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.find;
import static com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig.open;
import static com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig.settle;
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig;
import com.fendaren.fendaren.video.videoPlay.VideoPlayerFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
        shadowOf(PostRig.signIn("10004")).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = PostRig.host();
        CircleSendPostActivity.start(host, "201", 1);
        return open(shadowOf(host).getNextStartedActivity());
    }

    /** Taps a view, then lets ButterKnife's click guard open again. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(Activity a, String title, String text) {
        ((EditText) a.findViewById(R.id.postTitle)).setText(title);
        ((EditText) a.findViewById(R.id.postContent)).setText(text);
    }

    @Test
    public void textlessPostIsRefusedAndTwoPickedPicturesArePublished() throws Exception {
        long original = photo("a.jpg", 1).length() + photo("b.jpg", 2).length();
        CircleSendPostActivity a = editor();

        tap(a, R.id.image2);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = open(pick);
        ListView images = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 1);
        find(picker.getWindow().getDecorView(), Button.class).get(0).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two pictures and the add button.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        write(a, "两张新图", " ");
        tap(a, R.id.sendBtn);
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(PostRig.post("201", "两张新图"));

        write(a, "两张新图", "刚拍的");
        tap(a, R.id.sendBtn);
        settle(a::isFinishing);
        JSONObject post = PostRig.post("201", "两张新图");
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
        tap(a, R.id.image3);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(WindowManager.class))).getViews();
        View popup = windows.get(windows.size() - 1);
        popup.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 480, 800);
        RecyclerView choices = popup.findViewById(R.id.contentRecyclerView);
        assertEquals("[小视频, 拍照]", CircleTestSupport.texts(choices).toString());
        choices.getChildAt(0).performClick();

        Intent record = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity recorder = open(record);
        shadowOf(a).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.videoViewLayout).getVisibility());
        // The preview plays the recorded file in the app's player.
        tap(a, R.id.videoViewLayout);
        Activity preview = open(shadowOf(a).getNextStartedActivity());
        assertEquals(1, find(preview.getWindow().getDecorView(), VideoPlayerFrame.class).size());

        write(a, "一段视频", "看看这个");
        tap(a, R.id.sendBtn);
        settle(a::isFinishing);
        JSONObject post = PostRig.post("201", "一段视频");
        assertEquals("1", post.getString("acpType"));
        byte[] recorded = Files.readAllBytes(new File(shadowOf(recorder).getResultIntent().getStringExtra("output_path")).toPath());
        assertArrayEquals(recorded, new URL(post.getString("acpPic")).openStream().readAllBytes());
        assertTrue(post.getString("acpThumbnail").endsWith(".png"));
    }
}
