// Stand-in for the Aliyun short-video recorder (a device, not rebuilt).
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * "records" by writing a small MP4 file and hands its path back as a finished recording ("result_type" 4002,
 * "output_path").
 */
public class AliyunVideoRecorder extends Activity {
    private static final String RESULT_TYPE = "result_type";
    private static final String OUTPUT_PATH = "output_path";
    private static final int RESULT_TYPE_RECORD = 4002;
    /** An MP4 file with a file-type box and an empty media-data box. */
    private static final byte[] CLIP = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0, 8, 'm', 'd', 'a', 't'};

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File clip = new File(dir, System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(CLIP);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_TYPE, RESULT_TYPE_RECORD);
        data.putExtra(OUTPUT_PATH, clip.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
