/*
 * Defines the app's fixed directory layout under external storage, plus helpers that create those
 * directories, check writability, read a small text file, delete and rename files and save a
 * bitmap as a JPEG. Every path constant is built once, when the class initializes, from the
 * external storage root found at that moment. The per-folder getters re-check writability on each
 * call before creating their folder. Keyed image files are spread into two levels of subfolders
 * taken from the key's first four characters, a scheme MediaFileUtils reuses.
 */
package com.fendaren.fendaren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.fendaren.fendaren.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class StorageUtils {

    public static final String APP_NAME = "Verdant";

    /** /mnt/sdcard/ */
    public static String sdcardPath = StorageUtils.getExternalStoragePath();
    /**
     * Static fields initialize in textual order, so sdcardPath is set before this line; if storage
     * was not writable then, it is null, and string concatenation makes every derived path start
     * with the text "null".
     */
    public final static String appDir = sdcardPath + "/" + StorageUtils.APP_NAME;
    /** /mnt/sdcard/APPS_BASE_DIR/ECDemo_IM */
    public final static String imDir = sdcardPath + "/APPS_BASE_DIR/ECDemo_IM";
    /** /mnt/sdcard/DCIM/APPS_BASE_DIR */
    public final static String dcimDir = sdcardPath + "/DCIM" + "/APPS_BASE_DIR";
    /**
     * /mnt/sdcard/APPS_BASE_DIR/.tempchat
     */
    public final static String tempChatDir = sdcardPath + "/APPS_BASE_DIR/.tempchat";

    public final static String voiceDir = sdcardPath + "/APPS_BASE_DIR/voice";

    public final static String imageDir = sdcardPath + "/APPS_BASE_DIR/image";

    public final static String avatarDir = sdcardPath + "/APPS_BASE_DIR/avatar";

    public final static String fileDir = sdcardPath + "/APPS_BASE_DIR/file";

    public final static String richTextDir = sdcardPath + "/APPS_BASE_DIR/richtext";
    public final static String configFile = appDir + "/config.txt";

    /**
     * mkdir creates only the last path element and its result is not checked, so each folder is
     * created only if its parent already exists; appDir comes first.
     */
    public static void createDirectories() {
        File dir = new File(appDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File(voiceDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        dir = new File(imageDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        dir = new File(fileDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        dir = new File(avatarDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        dir = new File(richTextDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static String readTextFile(String fullPathFile) {
        BufferedReader reader = null;
        StringBuilder sb;
        String text = null;

        try {
            File file = new File(fullPathFile);
            if (!file.exists()) return text;

            sb = new StringBuilder();
            reader = new BufferedReader(new FileReader(file));
            String line;
            // Each line is trimmed and appended with no separator, so lines " a " and "b" give
            // "ab"; a missing file or a read error returns null.
            while((line = reader.readLine()) != null) {
                sb.append(line.trim());
            }
            text = sb.toString().trim();
        } catch(IOException ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return text;
    }

    public static File getVoiceDir(){
        File dir = null;

        if (isExternalStorageWritable()) {
            dir = new File(voiceDir);
            // Returns null when storage is not writable or the folder cannot be created; an
            // existing folder is returned without calling mkdirs.
            if (!dir.exists() && !dir.mkdirs()) {
                dir =  null;
            }
        }

        return dir;
    }

    public static File getAvatarDir(){
        File dir = null;

        if (isExternalStorageWritable()) {
            dir = new File(avatarDir);
            if (!dir.exists() && !dir.mkdirs()) {
                dir =  null;
            }
        }

        return dir;
    }

    public static File getFileDir(){
        File dir = null;

        if (isExternalStorageWritable()) {
            dir = new File(fileDir);
            if (!dir.exists() && !dir.mkdirs()) {
                dir =  null;
            }
        }

        return dir;
    }

    public static File getImageDir(){
        File dir = null;

        // Unlike the other folder getters, this one also shows a toast when storage is unavailable
        // or the folder cannot be created.
        if (!isExternalStorageWritable()) {
            ToastUtil.showToastResId(R.string.media_ejected);
        } else {
            dir = new File(imageDir);
            if (!dir.exists() && !dir.mkdirs()) {
                ToastUtil.showToast("Path to file could not be created");
                dir = null;
            }
        }

        return dir;
    }

    public static String getFileName(String name) {
        // Keeps the text after the last slash: "a/b/c.jpg" gives "c.jpg", a name with no slash
        // comes back unchanged, and name must not be null.
        int lastIdx = name.lastIndexOf("/");
        if (lastIdx != -1) {
            name = name.substring(lastIdx + 1, name.length());
        }
        return name;
    }

    public static String getExternalStoragePath(){
        String path = null;
        // Null when storage is not writable, which is the value the static path fields take at
        // class load.
        if (isExternalStorageWritable()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return path;
    }

    public static boolean isExternalStorageWritable() {

        // Needs the mounted state and a writable root directory; any exception counts as not
        // writable.
        try {
            /* find if external storage is mounted */
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                /* check if dir not null and not a read-only FS */
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                if (null != dir && dir.canWrite()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // treated as not writable
        }
        return false;
    }

    public static String getFilesDirPath(Context context) {
        // Internal app storage, separate from the external paths above.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取本地图片缓存路径
     * @param imageKey
     * @return
     */
    public static String getImageFilePath(String imageKey) {
        // Key "abcdef.jpg" gives imageDir/ab/cd/abcdef.jpg; the key needs four characters, since a
        // null sub path would be joined as the text "null".
        return imageDir + File.separator + getHashedSubPath(imageKey) + File.separator + imageKey;
    }

    /**
     * 删除列表中的文件
     */
    public static void deleteFiles(final ArrayList<String> filePathList) {
        // The list must be non-null; empty entries are skipped and each delete result is
        // discarded.
        for(String path:filePathList) {
            if(TextUtils.isEmpty(path)) continue;
            deleteFile(path);
        }
    }

    public static boolean deleteFile(String path){
        File file = new File(path);
        // A missing file counts as deleted and returns true; otherwise File.delete decides, and it
        // returns false for a non-empty directory.
        if(file == null || !file.exists()) return true;
        return file.delete();
    }

    /**
     * use for spread directories
     * @param key
     * @return
     */
    public static String getHashedSubPath(String key) {
        String result = null;
        // Empty keys or keys shorter than four characters give null; "abcdef" gives "ab/cd" with
        // the platform separator.
        if (!TextUtils.isEmpty(key) && key.length() >= 4) {
            String subDirOne = key.substring(0, 2);
            String subDirTwo = key.substring(2, 4);
            result =  subDirOne + File.separator + subDirTwo;
        }
        return result;
    }

    /**
     * 如果存在重命名，否则不做处理
     * @param fileDir
     * @param oldFileName
     * @param newFileName
     */
    public static void renameFile(String fileDir,String oldFileName,String newFileName) {
        if(TextUtils.isEmpty(fileDir)
                || TextUtils.isEmpty(oldFileName)
                || TextUtils.isEmpty(newFileName))
            return;
        // Paths are joined without a separator, so fileDir must end with one: "/x/" and "a.txt"
        // give "/x/a.txt"; the renameTo result is ignored.
        File oldFile = new File(fileDir+oldFileName);
        File newFile = new File(fileDir+newFileName);
        if(oldFile.exists()) oldFile.renameTo(newFile);
    }

    /** Demo App下的文件路径（.tempchat/temp.jpg） */
    public static File getTempPhotoFile() {
        String fileName = "temp.jpg";
        // Only the parent folder is created here, not the file itself; null is returned when that
        // folder cannot be made.
        File tempFile = new File(getExternalStoragePath()
                + "/ECSDK_Demo/.tempchat", fileName);
        if (!tempFile.getParentFile().exists()) {
            boolean success = tempFile.getParentFile().mkdirs();
            if (!success) {
                LogUtil.e("hhe", "SD卡不存在");
                tempFile = null;
            }
        }
        return tempFile;
    }

    //保存bitmap到文件中
    public static String saveBitmap(Bitmap bitmap) {
        String savePath;

        long dataTake = System.currentTimeMillis();
        // The name uses the current time in milliseconds, e.g. picture_1000.jpg, inside the temp
        // photo folder; a null temp file leaves the text "null" as the path prefix.
        File tempFile = getTempPhotoFile();
        savePath = (tempFile == null ? null : tempFile.getParent())
                + File.separator + "picture_" + dataTake + ".jpg";

        File saveFile = new File(savePath);
        try {
            FileOutputStream fos = new FileOutputStream(saveFile);

            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // 100 is the highest JPEG quality; an IOException while opening or writing turns the
            // result into an empty string instead of the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); // 转换完成

            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            savePath = "";
        }

        return savePath;
    }
}
