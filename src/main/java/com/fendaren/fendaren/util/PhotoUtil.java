package com.fendaren.fendaren.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera and crop helper: photos and crops are written to PHOTO_DIR under the names the caller
 * gives.
 */
public class PhotoUtil {

    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/LG/photo/";
    public static final String PHOTO_NAME_PREFIX = "IMG_";

    public static void createDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static File getPhotoFile(String fileName) {
        return new File(PHOTO_DIR, fileName);
    }

    /**
     * Opens the system camera; the photo is saved as PHOTO_DIR + fileName.
     */
    public static void takePhoto(Activity activity, int requestCode, String fileName) {
        createDir(PHOTO_DIR);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getPhotoFile(fileName)));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system crop screen for a square of size x size pixels, written to PHOTO_DIR +
     * fileName.
     */
    public static void cropImage(Activity activity, int requestCode, Uri uri, int size, String fileName) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getPhotoFile(fileName)));
        activity.startActivityForResult(intent, requestCode);
    }
}
