package com.fendaren.fendaren.ui.activity.image;

import static com.fendaren.fendaren.TestRig.find;
import static com.fendaren.fendaren.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.TestRig;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * J15: a post's images open in the viewer at the tapped one, swipe to the next, and the one shown
 * is saved to the pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void swipesAndSavesTheShownImage() throws Exception {
        TestRig.signIn("10002");
        String pics = TestRig.post("201", "新手机到手").getString("acpPic");
        ImagesActivity a = TestRig.start(host -> ImagesActivity.start(host, pics, 0));
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // A swipe ends in the next page.
        pager.setCurrentItem(1);
        // Both pages have their picture from the server.
        waitFor(() -> {
            for (PhotoView v : find(pager, PhotoView.class)) if (v.getDrawable() == null) return false;
            return find(pager, PhotoView.class).size() == 2;
        });
        a.findViewById(R.id.save).performClick();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "APP_IMAGE").listFiles();
        assertEquals(1, saved.length);
        // The second picture (orange p3), not the first (blue p2), is the one written.
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(240, image.getWidth());
        int pixel = image.getPixel(5, 5);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0xE0 && Color.blue(pixel) < 0x40);
    }
}
