/*
 * Collects a post's title and text plus either up to nine images or one recorded video, uploads
 * the media, then publishes the post through the business module. Images come from a picker or the
 * camera and live in a list shared with CircleImageAdapter, which keeps a sentinel entry at its
 * end. A recorded video replaces the image grid with a preview. On send, Luban compresses the
 * images and each compressed file is uploaded over OkHttp; the post is published once every image
 * URL has returned, while a video is uploaded directly and its file and thumbnail URLs are
 * published. After a successful publish, message 10022 is sent through the application, and
 * handleMessage then closes the dialog and the screen.
 */
package com.fendaren.fendaren.ui.activity.circle;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.ImageUploadInfo;
import com.fendaren.fendaren.business.request.AddCirclePostMark;
import com.fendaren.fendaren.business.request.AddDynamicMark;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.activity.user.LoginEvent;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.util.PhotoUtil;
import com.fendaren.fendaren.util.StorageUtils;
import com.fendaren.fendaren.util.ToastUtil;
import com.fendaren.fendaren.video.VideoPlayerActivity;
import com.pangu.service.ActionException;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CircleSendPostActivity extends BaseActivity implements ActionCallback {
    /**
     * Request codes that onActivityResult routes on, together with REQUEST_CODE_IMAGE_SELECT.
     */
    private static final int REQUEST_CODE_VIDEO = 2001;
    private static final int REQUEST_CODE_PHOTO = 2;
    /**
     * Camera file name, set just before takePhoto and read back in onActivityResult, where it is
     * appended to PhotoUtil.PHOTO_DIR.
     */
    private String photoPath;

    @BindView(R.id.postTitle)
    EditText postTitle;
    @BindView(R.id.postContent)
    EditText postContent;
    @BindView(R.id.cancelBtn)
    TextView mCancelBtn;
    @BindView(R.id.sendBtn)
    TextView mSendBtn;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.videoView)
    ImageView mVideoView;
    @BindView(R.id.playBtn)
    ImageView mPlayBtn;
    @BindView(R.id.compressTips)
    TextView mCompressTips;
    @BindView(R.id.videoViewLayout)
    RelativeLayout mVideoViewLayout;

    private int sendType;

    /**
     * This is the same list object the adapter displays, so it ends with the sentinel whenever it
     * holds images, and the real image count is size() - 1.
     */
    private List<String> selectedImages = new ArrayList<>();//选中的图像列表
    private List<String> compressedImages = new ArrayList<>();//压缩后图像列表
    /**
     * Increased once per image upload response and compared with the real image count to decide
     * when to publish. It and uploadedUrls are reset at every submit.
     */
    private int uploadedCount = 0;//已上传的图片个数
    /**
     * The URLs are comma-joined in the order the responses arrive.
     */
    private String uploadedUrls = "";//已成功上传的图片的url
    private BusinessModule businessModule;
    private String circleId;
    private CircleImageAdapter imageAdapter;
    private UserPrefs userInfo;
    private ProgressDialog progressDialog2;
    private String videoPath = "";
    private String[] permissions;
    private File videoFile = null;
    private boolean isAlive = false;
    /**
     * Set in submit so that the shared upload callback knows whether a response belongs to images
     * or to the video.
     */
    private boolean isVideoMode = false;
    private boolean isImageMode = false;
    private static final int REQUEST_CODE_IMAGE_SELECT = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_post);
        setupStatusBar();
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        mVideoViewLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Paired with unregister in onDestroy. The screen receives its own 6010 and 6011 events
        // through this registration.
        EventBus.getDefault().register(this);//注册eventbus
        businessModule = application.getBusinessModule();
        userInfo = application.getUserPrefs();
        PhotoUtil.createDir(PhotoUtil.PHOTO_DIR);
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setMessage(getString(R.string.circle_upload_text));
        progressDialog2.setProgressDrawable(getResources().getDrawable(R.color.deep_blue));
        circleId = getIntent().getStringExtra("mCircleId");
        // Defaults to 1, which sends through sendCirclePost. Any other value sends through
        // sendPost with a AddDynamicMark.
        sendType = getIntent().getIntExtra("sendType", 1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets selectedImages itself, so picker and camera results added through the
        // adapter land in the list that submit and uploadFile read.
        imageAdapter = new CircleImageAdapter(this, selectedImages);
        imageAdapter.setItemClickListener(new CircleImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Any tap on a grid cell, whether a photo or the add button, opens the picker.
                pickImages();
            }
        });
        imageAdapter.setDeleteListener(new CircleImageAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View v, int position) {
                // More than two entries means at least two images plus the sentinel, so only the
                // tapped image is removed. Otherwise the last image is going, and the sentinel is
                // dropped with it: [a, S] becomes [].
                if (selectedImages.size() > 2) {
                    selectedImages.remove(position);
                } else {

                    selectedImages.clear();
                }
                imageAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(imageAdapter);

    }

    @OnClick(R.id.cancelBtn)
    public void onCancelBtnClick() {
        finish();
    }

    @OnClick(R.id.sendBtn)
    public void onSendBtnClick() {
        submit(sendType);
    }

    /**
     * 提交
     */
    private void submit(int type) {
        // The text is required; the title and media are optional.
        if (postContent.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(getString(R.string.post_content));
        } else {
            uploadedCount = 0;
            uploadedUrls = "";

            // With no images and no video preview, the post is published as text only, with null
            // image URLs.
            if (selectedImages.size() == 0 && mVideoViewLayout.getVisibility() == View.GONE) {
                //用户没有选择图片，则直接发表
                publishPost(postContent.getText().toString(), postTitle.getText().toString(), null);
            } else {

                // Whether the grid or the video preview is visible picks the upload path.
                // showVideoPreview and event 6010 switch between the two.
                if (mRecyclerView.getVisibility() == View.VISIBLE && mVideoViewLayout.getVisibility() == View.GONE) {//上传图片
                    isVideoMode = false;
                    isImageMode = true;
                    compressImages(selectedImages);
                } else if (mVideoViewLayout.getVisibility() == View.VISIBLE && mRecyclerView.getVisibility() == View.GONE) {//上传视频
                    isVideoMode = true;
                    isImageMode = false;
                    progressDialog2.show();
                    uploadFile(new File(videoPath));
                }

            }
        }

    }

    /**
     * 压缩
     *
     * @param selectedImages
     */
    private void compressImages(List<String> selectedImages) {
        progressDialog2.show();
        // subList cuts off the trailing sentinel so only real images are compressed. Luban calls
        // onSuccess once per output file, and each call starts its own upload.
        Luban.with(CircleSendPostActivity.this)
                .load(selectedImages.subList(0, selectedImages.size() - 1)) // 传入要压缩的图片列表
                .ignoreBy(90)
                .setTargetDir(getCompressDir()) // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A compression error closes the dialog and shows a toast; publishPost is
                        // not reached from this path.
                        progressDialog2.dismiss();
                        ToastUtil.showToast("图片压缩失败");
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }
                }).launch();
    }

    /**
     * 压缩文件存储地址
     *
     * @return
     */
    private String getCompressDir() {
        // The mkdirs result is ignored, so the path is returned whether the folder was just
        // created, already existed or could not be made.
        String dir = Environment.getExternalStorageDirectory() + "/LG/image/";
        if (new File(dir).mkdirs()) {
        }
        return dir;
    }

    public void uploadFile(File file) {
        // In image mode with an empty list, nothing is uploaded.
        if (selectedImages.size() == 0 && isImageMode) {
        } else {
            if (!file.exists()) {
                ToastUtil.showToast("文件不存在，请修改文件路径");

            } else {
                // Sends a multipart POST with the file as part "file" and the user id as
                // lgCustomerId, to an upload path under the API base URL.
                Map<String, String> parames = new HashMap<>();
                parames.put("lgCustomerId", userInfo.getUserId());
                OkHttpUtils
                        .post()
                        .addFile("file", StorageUtils.getFileName(file.getPath()), file)
                        .url(userInfo.getApiBaseUrl() + "app/cr/fulr/ul")
                        .params(parames)
                        .build()
                        .execute(new Callback() {
                            @Override
                            public String parseNetworkResponse(Response response, int id) throws Exception {
                                // The body is read as a string here and parsed as ImageUploadInfo
                                // JSON in onResponse.
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast("上传失败\n尝试下发送15s以内的视频^_^~~");
                                progressDialog2.dismiss();
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                                if (isImageMode && !isVideoMode) {
                                    //图片上传成功返回
                                    uploadedCount++;
                                    // uploadedCount has already been increased before this check,
                                    // so a response that fails to parse still counts toward the
                                    // total.
                                    ImageUploadInfo info = JSON.parseObject(response.toString(), ImageUploadInfo.class);
                                    if (info == null || info.getReObj() == null) {
                                        ToastUtil.showToast("上传失败");
                                        progressDialog2.dismiss();
                                        return;
                                    }

                                    // Each URL is the API base URL plus "app_file" plus the
                                    // returned file path. Later URLs are comma-appended in arrival
                                    // order, not selection order.
                                    if (uploadedUrls.equals("")) {
                                        uploadedUrls = userInfo.getApiBaseUrl() + "app_file" + info.getReObj().getFilePath();
                                    } else {
                                        uploadedUrls = uploadedUrls + "," + userInfo.getApiBaseUrl() + "app_file" + info.getReObj().getFilePath();
                                    }
                                    // selectedImages.size() - 1 excludes the sentinel. With three
                                    // images the list holds four entries, so the post is published
                                    // after the third response.
                                    if (uploadedCount == selectedImages.size() -1 ) {
                                        //最后一张图片上传完毕，把所有图片的url提交到服务器
                                        publishPost(postContent.getText().toString(), postTitle.getText().toString(), uploadedUrls);
                                    }

                                } else if (isVideoMode && !isImageMode) {
                                    ImageUploadInfo info = JSON.parseObject(response.toString(), ImageUploadInfo.class);
                                    if (info == null || info.getReObj() == null) {
                                        ToastUtil.showToast("上传失败");
                                        progressDialog2.dismiss();
                                        return;
                                    }
                                    String videoUrl2;
                                    String videoThumbUrl2;
                                    // The thumbnail URL and the video URL both come from the one
                                    // upload response and are built the same way as image URLs.
                                    videoThumbUrl2 = userInfo.getApiBaseUrl() + "app_file" + info.getReObj().getThumbnailPath();
                                    videoUrl2 = userInfo.getApiBaseUrl() + "app_file" + info.getReObj().getFilePath();
                                    publishVideo(postContent.getText().toString(), postTitle.getText().toString(), videoThumbUrl2, videoUrl2);
                                }


                            }
                        });
            }
        }

    }

    /**
     * 发表视频
     *
     * @param content
     * @param videoUrl
     */
    private void publishVideo(String content, String title, String videoThumbUrl, String videoUrl) {

        // The mark taken from the task pool is passed to addCircle and comes back as the
        // ActionResult checked in the callback.
        AddCirclePostMark cursor = businessModule.getTaskMarkPool().getAddCirclePostMark();
        // The arguments carry the video URL and the thumbnail with a final 1, where publishPost
        // passes image URLs, null and 0.
        businessModule.getServiceWrapper().addCircle(new ActionCallback() {
            @Override
            public void onActionResult(ActionResult actionResult, ActionException e, Object o) {
                // Status 0 counts as success: the dialog is left open for onPublishSuccess, which
                // handleMessage runs for message 10022. Any other result closes the dialog here.
                if (actionResult instanceof AddCirclePostMark) {
                    AddCirclePostMark cursor = (AddCirclePostMark) actionResult;
                    if (cursor.getTaskStatus() == 0) {
                        ToastUtil.showToast("发表成功");
                        ((MainApplication) application).sendEmptyMessage(10022);
                        return;
                    }
                }
                progressDialog2.dismiss();
                ToastUtil.showToast("发表失败");
            }
        }, cursor, userInfo.getUserId(), circleId, content, videoUrl, videoThumbUrl,  title, 1);
    }

    /**
     * 发表推文
     *
     * @param content
     * @param imgUrls
     */
    private void publishPost(String content, String title, String imgUrls) {
        // The dialog is shown here too because the text-only path reaches publishPost without
        // passing through compressImages.
        progressDialog2.show();

        // sendType 1 publishes through addCircle. Any other value uses addDynamic, which gets an
        // empty string instead of null when there are no images.
        if (sendType == 1) {
            AddCirclePostMark cursor = businessModule.getTaskMarkPool().getAddCirclePostMark();
            businessModule.getServiceWrapper().addCircle(new ActionCallback() {
                @Override
                public void onActionResult(ActionResult actionResult, ActionException e, Object o) {
                    if (actionResult instanceof AddCirclePostMark) {
                        AddCirclePostMark cursor = (AddCirclePostMark) actionResult;
                        if (cursor.getTaskStatus() == 0) {
                            ToastUtil.showToast("发表成功");
                            ((MainApplication) application).sendEmptyMessage(10022);
                            return;
                        }
                    }
                    progressDialog2.dismiss();
                    ToastUtil.showToast("发表失败");
                }
            }, cursor, userInfo.getUserId(), circleId, content, imgUrls, null, title, 0);
        } else {
            imgUrls = imgUrls == null ? "" : imgUrls;
            AddDynamicMark marker = businessModule.getTaskMarkPool().getAddDynamicMark();
            businessModule.getServiceWrapper().addDynamic(new ActionCallback() {
                @Override
                public void onActionResult(ActionResult actionResult, ActionException e, Object o) {
                    if (actionResult instanceof AddDynamicMark) {
                        AddDynamicMark marker = (AddDynamicMark) actionResult;
                        if (marker.getTaskStatus() == 0) {
                            ToastUtil.showToast("发表成功");
                            ((MainApplication) application).sendEmptyMessage(10022);
                            return;
                        }
                    }
                    progressDialog2.dismiss();
                    ToastUtil.showToast("发表失败");
                }
            }, marker, userInfo.getUserId(), circleId, content, imgUrls, title);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 10022 is the code the publish callbacks send to the application on success.
            case 10022:
                onPublishSuccess();
                break;
        }
    }

    private void onPublishSuccess() {
        // Acting only while the dialog is showing makes a repeated 10022 do nothing once the first
        // one has dismissed the dialog and finished the screen.
        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
            finish();
            // Sends other than sendType 1 also post a LoginEvent of type 7001 to other
            // subscribers.
            if (sendType != 1) {
                EventBus.getDefault().post(new LoginEvent("发表成功", 7001));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isAlive = false;
        EventBus.getDefault().unregister(this);
    }

    private void startVideoRecord() {
        // Durations are in milliseconds, so setMaxDuration(30 * 1000) is 30 seconds. The
        // recorder's result returns to onActivityResult under REQUEST_CODE_VIDEO.
        AliyunVideoRecorder.startRecordForResult(CircleSendPostActivity.this, REQUEST_CODE_VIDEO,
                new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setRecordMode(2)
                        .setBeautyLevel(80)
                        .setBeautyStatus(true)
                        .setCameraType(CameraType.BACK)
                        .setFlashType(FlashType.AUTO)
                        .setNeedClip(true)
                        .setMaxDuration(30 * 1000)
                        .setMinDuration(2 * 1000)
                        .setVideoQuality(VideoQuality.HD)
                        .setGop(5)
                        .setMinVideoDuration(4 * 1000)
                        .setMaxVideoDuration(60 * 1000)
                        .setMinCropDuration(3 * 1000)
                        .setFrameRate(25)
                        .setCropMode(ScaleMode.PS)
                        .setSortMode(0)
                        .build());
    }

    /**
     * Runs on the main thread. Type 6010 switches back to the image grid and opens the camera;
     * type 6011 starts video recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        switch (event.getType()) {
            case 6010:

                mVideoViewLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                // Ten entries means nine images plus the sentinel, which is the limit.
                if (imageAdapter.getImages().size() == 10) {
                    ToastUtil.showLongToast(this, "最多上传9张");
                } else {
                    // The name is kept in photoPath because onActivityResult needs it to rebuild
                    // the file path.
                    photoPath = PhotoUtil.PHOTO_NAME_PREFIX + System.currentTimeMillis() + ".jpg";
                    PhotoUtil.takePhoto(this, REQUEST_CODE_PHOTO, photoPath);
                }

                break;
            case 6011:
                startVideoRecord();
                break;
        }
    }

    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.videoViewLayout})
    public void onViewClicked(View view) {
        // Permissions are requested but not awaited: the switch below runs at once, whatever the
        // user answers.
        permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions();
        switch (view.getId()) {
            case R.id.image2:
                pickImages();
                break;
            case R.id.image3:
                // sendType 2 goes straight to the camera by posting 6010 to this screen's own
                // subscriber. sendType 1 shows PhotoSelectView instead.
                if (sendType == 2) {
                    EventBus.getDefault().post(new LoginEvent("", 6010));
                } else if (sendType == 1) {
                    new PhotoSelectView(CircleSendPostActivity.this).show();
                }

                break;
            case R.id.videoViewLayout:
                VideoPlayerActivity.start(this, new File(videoPath));
                break;
        }

    }

    private void pickImages() {
        // Example: [a, b, S] has size 3, so 10 - 3 = 7 more may be picked, making 9 images. An
        // empty list has no sentinel, so 9 - 0 = 9 may be picked.
        if (imageAdapter.getImages().size() == 10) {
            ToastUtil.showLongToast(this, "最多上传9张");
        } else {
            if (imageAdapter.getImages().size() == 0) {
                ImageSelectorUtils.openPhoto(CircleSendPostActivity.this, REQUEST_CODE_IMAGE_SELECT, false, 9-imageAdapter.getImages().size());
            } else {
                ImageSelectorUtils.openPhoto(CircleSendPostActivity.this, REQUEST_CODE_IMAGE_SELECT, false,10 - imageAdapter.getImages().size());
            }
        }
    }

    private void requestPermissions() {
        // Request code 998 matches the @AfterPermissionGranted method, which EasyPermissions calls
        // once every requested permission is held.
        if (!EasyPermissions.hasPermissions(CircleSendPostActivity.this, permissions)) {
            EasyPermissions.requestPermissions(CircleSendPostActivity.this,
                    "请给予照相机权限,否则app无法正常运行",
                    998, permissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the
        // @AfterPermissionGranted(998) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CircleSendPostActivity.this);
    }

    @AfterPermissionGranted(998)
    private void onPermissionGranted() {
        // After a grant, this call finds every permission held and does nothing further.
        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are added through the adapter so the sentinel stays last, and
        // notifyDataSetChanged redraws the grid.
        if (requestCode == REQUEST_CODE_IMAGE_SELECT && data != null) {
            //图片选取返回

            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            imageAdapter.addImages(list);
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_PHOTO) {
            //拍照返回
            if (resultCode != 0) {
                // Any nonzero result code counts as a photo taken, since RESULT_CANCELED is 0. The
                // file path is rebuilt from PHOTO_DIR and photoPath.
                List<String> list = new ArrayList<String>();
                list.add(PhotoUtil.PHOTO_DIR + photoPath);
                imageAdapter.addImages(list);
                imageAdapter.notifyDataSetChanged();

            }
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int resultType = data.getIntExtra("result_type", 0);
                String path = null;
                // result_type 4001 reads its path from crop_path and 4002 from output_path. Other
                // types show no preview.
                if (resultType == 4001) {
                    path = data.getStringExtra("crop_path");
                    showVideoPreview(path);
                } else if (resultType == 4002) {
                    path = data.getStringExtra("output_path");
                    showVideoPreview(path);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.showToast("用户取消录制");
            }

        }
    }

    /**
     * The extra keys match the ones initView reads, and sendType decides which publish call is
     * used.
     */
    public static void start(Context context, String circleId, int sendType) {
        Intent intent = new Intent();
        intent.putExtra("mCircleId", circleId);
        intent.putExtra("sendType", sendType);
        intent.setClass(context, CircleSendPostActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException e, Object o) {
        // The publish methods pass their own anonymous callbacks rather than this activity, and
        // this one only shows a toast on status 0.
        if (actionResult instanceof AddCirclePostMark) {
            AddCirclePostMark cursor = (AddCirclePostMark) actionResult;
            if (cursor.getTaskStatus() == 0) {
                ToastUtil.showToast("发表成功");
            }
        }
    }

    private void showVideoPreview(String path) {
        // Hiding the grid and showing the preview is what makes submit take the video branch.
        // videoPath is then used by both uploadFile and the player.
        mVideoViewLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mCompressTips.setVisibility(View.GONE);
        videoPath = path;
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        mVideoView.setImageBitmap(bitmap);

    }
}
