/*
 * Writes bitmaps as JPEG files into a given directory, deletes file trees, and picks a working
 * folder for edited video. The folder is on external storage when it is mounted and in the app
 * cache otherwise. Each save creates its target directory first and returns the absolute path of
 * the file. saveBitmap returns "" for a null bitmap or a failed write, so callers check for an
 * empty string rather than null.
 */
package com.fendaren.fendaren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtil {

    private static final String EDIT_VIDEO_DIR = "/EditVideo/";

    public static final String JPEG_SUFFIX = ".jpeg";

    /**
     * 保存bitmap图片
     *
     * @param bitmap
     * @param dir
     * @return 文件路径
     */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        // A null bitmap writes nothing and yields "" instead of throwing.
        if (bitmap == null)
            return "";

        /**
         * 创建文件夹
         */
        File bitmapDir = new File(dir);
        // mkdir creates only the last directory level, so the parent of dir must already exist.
        if (!bitmapDir.exists()) {
            bitmapDir.mkdir();
        }

        /**
         * 创建图片
         */
        String bitmapName = System.currentTimeMillis() + ".jpg";
        File bitmapFile = new File(bitmapDir, bitmapName);
        // 将要保存图片的路径
        try {
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            // Quality 100 is the highest JPEG setting. saveBitmapWithName uses 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the method returns "", so a caller never receives the path of a
            // file whose write threw.
            return "";
        }

        // The path is returned only when the write did not throw.
        return bitmapFile.getAbsolutePath();
    }

    /**
     * 保存bitmap图片
     *
     * @param bitmap
     * @param dir
     * @param name
     * @return 文件路径
     */
    public static String saveBitmapWithName(Bitmap bitmap, String dir, String name) {
        if (bitmap == null)
            return "";

        /**
         * 创建文件夹
         */
        File bitmapDir = new File(dir);
        if (!bitmapDir.exists()) {
            bitmapDir.mkdir();
        }

        /**
         * 创建图片
         */

        File bitmapFile = new File(bitmapDir, name);
        // 将要保存图片的路径
        try {
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmapFile.getAbsolutePath();
    }

    /**
     * 递归删除文件或文件夹
     *
     * @param file
     */
    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete only removes a directory once it is
        // empty. A null or empty listing falls through to deleting the entry itself, and the
        // boolean result of delete is ignored.
        if (file.isDirectory()) {
            File fileArray[] = file.listFiles();
            if (fileArray != null && fileArray.length > 0) {
                for (int i = 0; i < fileArray.length; i++) {
                    deleteRecursively(fileArray[i]);
                }
            }
        }

        file.delete();
    }

    public static String getEditVideoDir(Context ctx) {
        //获取file默认的分区
        File rootDir;
        //路径+文件名
        String videoDir;
        String storageState = Environment.getExternalStorageState(); //判断存储卡是否存在
        // Uses the external storage root when it is mounted and the app cache directory otherwise.
        // Both branches append the same "/EditVideo/" suffix.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) { //SD卡可用，则返回存储卡路径
            rootDir = Environment.getExternalStorageDirectory(); //获取SD卡路径
            videoDir = rootDir.getAbsolutePath() + EDIT_VIDEO_DIR;
        } else { //SD卡不可用，返回内存路径
            rootDir = ctx.getCacheDir();
            videoDir = rootDir.getAbsolutePath() + EDIT_VIDEO_DIR;
        }
        File videoFile = new File(videoDir);
        boolean ret = true;
        if (!videoFile.exists()) {
            // mkdirs also creates any missing parent directories.
            ret = videoFile.mkdirs();
        }

        return videoFile.getAbsolutePath();
    }

}
