/*
 * Full-screen image viewer. start() puts a comma-separated URL string and a starting index into
 * the intent. onCreate makes the status bar translucent, binds views, and builds the pager from
 * those extras. The save button writes the current page's bitmap, taken from the adapter's cache,
 * as a JPEG into a folder under the public Pictures directory, then asks the media scanner to
 * index it.
 */
package com.fendaren.fendaren.ui.activity.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.fendaren.fendaren.util.ToastUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 图片显示activity
 */

public class ImagesActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    PhotoViewPager mViewPager;
    @BindView(R.id.guide_indicator)
    FixedIndicatorView guideIndicator;

    /**
     * Starting page read from the intent, 0 when absent.
     */
    private int initialPosition;//图片顺序
    private String facePicString;//接收传来的图片
    private List<String> facePics;//图片
    /**
     * Folder name under the public Pictures directory, also inserted into the save confirmation
     * text.
     */
    private String folderName = "APP_IMAGE";//目录位置
    private ImageTabAdapter imageAdapter;
    private int currentPosition;
    private IndicatorViewPager indicatorHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //顶部区域沉浸式
        StatusBarUtils.setTranslucent(this, true);
        setContentView(R.layout.activity_images);
        // Binding must follow setContentView and come before initPager, which uses mViewPager and
        // guideIndicator.
        ButterKnife.bind(this);
        initPager();

    }


    private void initPager() {
        Intent intent = getIntent();
        initialPosition = intent.getIntExtra("currentPosition", 0);
        facePicString = intent.getStringExtra("facePic");
        // For example, "a.jpg,b.jpg" becomes the two-element list [a.jpg, b.jpg]. A missing extra
        // gives a null list, which the adapter counts as zero pages.
        facePics = facePicString == null ? null : Arrays.asList(facePicString.split(","));
        imageAdapter = new ImageTabAdapter(facePics, this);


        indicatorHelper = new IndicatorViewPager(guideIndicator, mViewPager);
        indicatorHelper.setAdapter(imageAdapter);
        // The true flag scrolls to the starting page with smooth animation.
        indicatorHelper.setCurrentItem(initialPosition, true);
    }

    public static void start(Context context, String facePicString, int currentPosition) {
        Intent intent = new Intent();
        intent.setClass(context, ImagesActivity.class);
        intent.putExtra("facePic", facePicString);
        intent.putExtra("currentPosition", currentPosition);
        context.startActivity(intent);
    }

    @OnClick(R.id.save)
    public void onClickSavePhotoBtn() {
        savePhoto();
    }

    public void savePhoto() {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), folderName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so saving the same image twice
        // gives two separate files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            Bitmap bitmap = null;
            if (imageAdapter != null) {
                // The page is read at save time, so the image saved is the one currently shown.
                currentPosition = indicatorHelper.getCurrentItem();
                HashMap<Integer, Bitmap> bitmaps = imageAdapter.getBitmapCache();
                if (bitmaps != null && bitmaps.size() > 0) {
                    // The loop matches a key against currentPosition, with the Integer key unboxed
                    // to int for the comparison.
                    for (Map.Entry<Integer, Bitmap> entry : bitmaps.entrySet()) {
                        if (currentPosition == entry.getKey()) {
                            bitmap = entry.getValue();
                            break;
                        }
                    }
                }
            }
            // No file is created while the current page's image has not been loaded.
            if (bitmap == null) return;
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            ToastUtil.showToast(getString(R.string.save_image_grally, folderName));
            // The scan broadcast lets gallery apps list the new file without waiting for a full
            // media rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // the toast.
            ToastUtil.showToast(String.valueOf(e.getLocalizedMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(String.valueOf(e.getLocalizedMessage()));
        } finally {
            // fos is null after the early return for an unloaded image or when opening the stream
            // fails, and then nothing is closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
