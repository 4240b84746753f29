/*
 * Collects static helpers for media files: creating keyed cache subdirectories, grabbing a video
 * frame, formatting byte counts as text, reading a byte range, appending bytes to a file and
 * testing extensions. Each helper stands alone and holds no state. The reading and writing helpers
 * catch their errors and report them through return values, such as null or a negative code.
 * Subdirectory names come from StorageUtils.getHashedSubPath, so both classes lay out keyed files
 * the same way.
 */
package com.fendaren.fendaren.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/**
 * 文件路径相关工具类
 */
public class MediaFileUtils {



    /**
     * Parent must be non-empty (else null is returned), and key needs at least four characters
     * because getHashedSubPath returns null for shorter keys; key "abcdef" under "/p" gives
     * "/p/ab/cd", with missing levels created by mkdirs.
     */
    public static String getOrCreateSubDir(String parent, String key) {
        if (TextUtils.isEmpty(parent)) {
            return null;
        }
        File parentDir = new File(parent);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File subDir = new File(parentDir, StorageUtils.getHashedSubPath(key));
        if (!subDir.exists()) {
            subDir.mkdirs();
        }
        return subDir.getAbsolutePath();
    }

    @SuppressLint("NewApi")
	public static Bitmap getVideoFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        	retriever.setDataSource(videoPath); 
        	// getFrameAtTime takes microseconds, so 1000 asks for a frame near the 1 ms mark; any
        	// failure leaves bitmap null.
        	bitmap = retriever.getFrameAtTime(1000);
        } catch (Exception e) {
            // no frame available; null is returned
        } finally {
            try {
                // release frees the retriever on both the success and the failure path.
                retriever.release();
            }
            catch (Exception ex) {
                // Ignore failures while cleaning up (release() declares IOException on newer SDKs).
            }
        }


        return bitmap;
    }

    /**
     * format file size in GB, MB, KB or B
     * @param sizeInBytes
     * @return
     */
    public static String formatFileSize(long sizeInBytes) {
        // Thresholds test shifted bits: a non-zero value after >> 30 means at least 1 GiB. Each
        // scaled branch rounds to one decimal by multiplying by 10, rounding and dividing, e.g.
        // 1610612736 gives round(15.0)/10 = 1.5 GB.
        if ((sizeInBytes >> 30) > 0) {
            float f = Math.round((float)sizeInBytes * 10 / (1 << 30)) / 10.0f;
            return f + " GB";
        }
        else if ((sizeInBytes >> 20) > 0) {
            return formatMegabytes(sizeInBytes);
        }
        else if ((sizeInBytes >> 9) > 0) {
            // This branch starts at 512 bytes, not 1024, so 512 prints as round(5.0)/10 = "0.5
            // KB", and only 0 to 511 reach the byte branch.
            float f = Math.round((float)sizeInBytes * 10 / (1 << 10)) / 10.0f;
            return f + " KB";
        }
        else {
            // Negative sizes stay negative after every shift, so they also end here and print as
            // plain bytes.
            long f = sizeInBytes;
            return f + " B";
        }
    }

    /**
     * file size in MB
     * @param sizeInBytes
     * @return
     */
    public static String formatMegabytes(long sizeInBytes) {
        // 1572864 bytes gives round(15.0)/10 = 1.5 MB; float printing keeps a trailing ".0", as in
        // "1.0 MB" for exactly 1048576 bytes.
        float f = Math.round((float)sizeInBytes * 10 / (1 << 20)) / 10.0f;
        return f + " MB";
    }


    public static boolean isExternalStorageAvailable() {
        // Same test as StorageUtils.isExternalStorageWritable: a mounted state plus a writable
        // root, with any exception counted as unavailable.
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

        }
        return false;
    }

    /**
     * 文件长度
     * @param filePath
     */
    public static int getFileLength(String filePath) {
        // An empty path or a missing file gives 0; the long length is cast to int, so sizes above
        // Integer.MAX_VALUE keep only the low 32 bits and can come out negative.
        int voiceLength = 0;
        if(!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if(file.exists()) {
                voiceLength = (int) file.length();
            }
        }
        return voiceLength;
    }


    /**
     * 取得文件扩展名
     *
     * @param fileName
     * @return
     */
    public static String getExtensionWithDot(String fileName) {
        if (fileName == null)
            return null;

        // Uses the last dot in the whole string, so "a.tar.gz" gives ".gz", "a" gives "", and a
        // dot in a directory name, as in "v1.2/file", yields ".2/file".
        int index = fileName.lastIndexOf(".");
        if (index >= 0)
            return fileName.substring(index);
        return "";
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 读取文件中的数据
     *
     * @param path
     * @param position
     * @param count
     * @return
     */
    public static byte[] readFileRange(String path, int position, int count) {
        byte[] lhteBytes = null;
        if (!TextUtils.isEmpty(path)) {
            RandomAccessFile rf = null;
            File file = new File(path);
            if (file.exists()) {
                // A count of -1 means the whole file; its length is cast to int to size the array.
                if (count == -1) {
                    count = (int) file.length();
                }
                try {
                    rf = new RandomAccessFile(file, "r");
                    byte[] res = new byte[count];
                    rf.seek(position);
                    // readFully throws EOFException when fewer than count bytes remain after
                    // position, which ends in a logged error and a null result rather than a short
                    // array.
                    rf.readFully(res);
                    rf.close();
                    lhteBytes = res;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(LogUtil.getLogTag(MediaFileUtils.class), "readFromFile : errMsg = "
                            + e.getMessage());
                } finally {
                    // Runs after the normal close as well; closing a RandomAccessFile again has no
                    // effect, and this covers the path where seek or read threw.
                    if (rf != null) {
                        try {
                            rf.close();
                        } catch (Exception ex) {
                            // ignore close failure
                        }
                    }
                }
            }
        }
        return lhteBytes;
    }

    /**
     * 追加数据到文件末尾
     *
     * @param file
     * @param lhteContent
     * @return
     */
    public static int appendToFile(File file, String fileName, byte[] lhteContent) {
        // The given file serves as the directory: fileName is placed inside its absolute path, and
        // -1 is returned when it does not exist.
        return !file.exists() ? -1 : appendBytes(file.getAbsolutePath(), fileName, lhteContent);
    }

    /**
     * Return codes: 0 when written, -2 for null content, -1 for any exception while creating the
     * directory or file or while writing.
     */
    public static int appendBytes(String filePath, String fileName, byte[] lhteContent) {
        if (lhteContent == null) {
            return -2; // 数据丢失
        }
        File file = null;
        try {
            File fpath = new File(filePath);
            if (!fpath.exists()) {
                fpath.mkdirs();
            }
            file = new File(fpath, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            // The true flag opens in append mode, so existing bytes are kept and the content goes
            // to the end.
            BufferedOutputStream ous = new BufferedOutputStream(
                    new FileOutputStream(file, true));
            ous.write(lhteContent);
            ous.flush();
            ous.close();
            return 0;
        } catch (Exception e) {
            // write failure is reported as -1
        }
        return -1;
    }

    public static int appendBytesWithSuffix(String filePath, String fileName, String suffix, byte[] lhteContent) {
        // Plain concatenation: fileName "log" with suffix ".txt" writes to "log.txt".
        return appendBytes(filePath, fileName + suffix, lhteContent);
    }

    /**
     * 判断字符串是否是图片扩展名
     */
    public static boolean isImageExtension(final String ext) {
        // Expects a lowercase extension without the dot, as getExtensionName returns; "JPG" or
        // ".jpg" give false.
        return ext != null && (ext.equals("jpg") || ext.equals("gif") ||
                ext.equals("png") || ext.equals("jpeg") ||
                ext.equals("bmp") || ext.equals("wbmp") ||
                ext.equals("ico") || ext.equals("jpe"));
    }


    public static String getExtensionName(String fileName) {
        if(TextUtils.isEmpty(fileName)) return "";

        // With no dot, lastIndexOf gives -1, so the whole name comes back: "photo.png" gives
        // "png", "README" gives "README".
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }


    public static String getTextAfterUnderscore(String content) {
        if(TextUtils.isEmpty(content)) return "";

        // Same pattern with underscores: "a_b_c" gives "c", and text without one comes back whole.
        return content.substring(content.lastIndexOf("_") + 1, content.length());
    }
}
