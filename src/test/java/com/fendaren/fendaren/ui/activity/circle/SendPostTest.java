package com.fendaren.fendaren.ui.activity.circle;

import static com.fendaren.fendaren.ui.activity.circle.CircleTestSupport.find;
import static com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.activity.circle.beautybar.PostRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SendPostTest {

    private static void photo(String name, long seed) throws Exception {
        Random r = new Random(seed);
        int w = 1600, h = 1200;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = 0xFF000000 | r.nextInt(0x1000000);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @Test
    public void explore() throws Exception {
        PostRig.signIn("10004");
        photo("a.jpg", 1);
        photo("b.jpg", 2);
        Activity host = PostRig.host();
        CircleSendPostActivity.start(host, "201", 1);
        CircleSendPostActivity a = Robolectric.buildActivity(CircleSendPostActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.image2).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        System.out.println("PICK " + pick);
        Activity picker = PostRig.open(pick);
        ListView lv = find(picker.getWindow().getDecorView(), ListView.class).get(0);
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 1, 1);
        find(picker.getWindow().getDecorView(), android.widget.Button.class).get(0).performClick();
        System.out.println("RES " + shadowOf(picker).getResultCode() + " " + shadowOf(picker).getResultIntent().getExtras());
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        System.out.println("GRID " + ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.postTitle)).setText("两张新图");
        ((EditText) a.findViewById(R.id.postContent)).setText("刚拍的");
        a.findViewById(R.id.sendBtn).performClick();
        settle(() -> a.isFinishing());
        JSONObject p = PostRig.post("201", "两张新图");
        System.out.println("POST " + p + " toast " + ShadowToast.getTextOfLatestToast());
        for (String url : p.getString("acpPic").split(",")) {
            byte[] d = new java.net.URL(url).openStream().readAllBytes();
            Bitmap b = android.graphics.BitmapFactory.decodeByteArray(d, 0, d.length);
            System.out.println("FILE " + d.length + " " + b.getWidth() + "x" + b.getHeight());
        }
        System.out.println("ORIG " + new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.jpg").length());
        CircleSendPostActivity.start(host, "201", 1);
        CircleSendPostActivity v = Robolectric.buildActivity(CircleSendPostActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        v.findViewById(R.id.image3).performClick();
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(v.getSystemService(android.view.WindowManager.class))).getViews();
        View pop = views.get(views.size() - 1);
        pop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 480, 800);
        RecyclerView choices = pop.findViewById(R.id.contentRecyclerView);
        System.out.println("CHOICES " + CircleTestSupport.texts(choices));
        choices.getChildAt(0).performClick();
        Intent rec = shadowOf(v).getNextStartedActivityForResult().intent;
        Activity recorder = PostRig.open(rec);
        shadowOf(v).receiveResult(rec, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        System.out.println("VIS " + v.findViewById(R.id.videoViewLayout).getVisibility() + " " + v.findViewById(R.id.recyclerView).getVisibility() + " " + shadowOf(recorder).getResultIntent().getExtras() + " " + shadowOf(recorder).getResultCode());
        v.findViewById(R.id.sendBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("TOAST0 " + ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.postTitle)).setText("一段视频");
        ((EditText) v.findViewById(R.id.postContent)).setText("看看这个");
        v.findViewById(R.id.sendBtn).performClick();
        settle(() -> v.isFinishing());
        System.out.println("VPOST " + PostRig.post("201", "一段视频"));
    }
}
