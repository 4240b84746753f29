/*
 * Drives the feedback screen from two grids. One is a four-column grid of toggleable types backed
 * by itemDataList. The other is a three-column photo grid backed by imagePaths, the same list
 * FDImageAdapter holds, which ends with "添加按钮" while fewer than three photos are picked. On submit
 * the content and contact fields are checked and the selected type titles are joined with commas.
 * Then either the feedback is sent at once, or every photo is compressed with Luban and uploaded
 * with OkHttpUtils, and the comma-joined URLs go out with the feedback. submitFeedback hands the
 * request to the business module, and its answer returns on onActionResult.
 */
package com.fendaren.fendaren.ui.activity.my.feedback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.ImageUploadInfo;
import com.fendaren.fendaren.business.bean.ItemDataBean;
import com.fendaren.fendaren.business.request.AddFeedbackMark;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.util.StorageUtils;
import com.fendaren.fendaren.util.ToastUtil;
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

import org.apache.commons.lang3.StringUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Feedback form with selectable types, up to three photos, content and contact fields. The submit
 * result arrives through onActionResult.
 */
public class FeedBackActivity extends BaseActivity implements ActionCallback {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_image)
    RecyclerView recyclerView_image;
    @BindView(R.id.commonBackImg)
    ImageView commonBackImg;
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rl_commonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private List<ItemDataBean> itemDataList = new ArrayList<>();
    private FeedBackAdapter typeAdapter;
    private FDImageAdapter imageAdapter;
    private BusinessModule businessModule;
    private UserPrefs customerSession;
    private ProgressDialog progressDialog3;
    /**
     * Set back to 0 on each submit. onSuccess compares it with the photo count to decide the
     * isLast flag.
     */
    private int uploadedCount = 0;  // 已开始压缩的文件数量
    /**
     * Comma-joined URLs of uploaded photos. Its number of comma-separated parts decides when the
     * feedback is sent.
     */
    private String uploadedUrls = "";
    /**
     * The same list object the image adapter holds, so imagePaths.remove and getImages().remove
     * edit one list.
     */
    private List<String> imagePaths = new ArrayList<>();
    //选中后完成发布后提交的类型
    private String selectedTypes;
    /**
     * Matched in onActivityResult to recognise the photo picker's reply.
     */
    private static final int IMAGE_REQUEST_CODE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        setupStatusBar();
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Uses views bound by ButterKnife, so it must run after ButterKnife.bind in onCreate.
     */
    private void initViews() {
        toobarTitle.setText(R.string.my_feedback);
        businessModule = application.getBusinessModule();
        customerSession = application.getUserPrefs();
        progressDialog3 = new ProgressDialog(this);
        progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Seeds the grid with the add entry alone, so an untouched form has one entry and submit
        // takes the no-photo path.
        imagePaths.add("添加按钮");
        imageAdapter = new FDImageAdapter(this, imagePaths);
        recyclerView_image.setLayoutManager(new GridLayoutManager(this, 3));
        // Only a tap on the last tile while it is the add entry opens the picker. The limit 4 -
        // size caps the total at three photos: with the add entry alone, size 1 allows 3 more;
        // with two photos plus the add entry, size 3 allows 1.
        imageAdapter.setOnItemClickListener(new FDImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //图片点击,添加按钮
                if(position == imageAdapter.getImages().size()-1 && imageAdapter.getImages().get(imageAdapter.getImages().size()-1).equals("添加按钮")) {
                    // 选择照片
                    ImageSelectorUtils.openPhoto(FeedBackActivity.this, IMAGE_REQUEST_CODE, false, 4 - imageAdapter.getImages().size());
                }
            }
        });
        // Removes the tapped photo from the shared list, then refreshImageGrid restores the add
        // entry if it was absent. For example, [a, b, c] with b deleted becomes [a, c, 添加按钮].
        imageAdapter.setOnItemDeleteListener(new FDImageAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // 删除图片
                imagePaths.remove(position);
                refreshImageGrid();
            }
        });
        recyclerView_image.setAdapter(imageAdapter);

        // FeedBackAdapter flips isSelected on these same ItemDataBean objects, which the submit
        // handler later reads.
        addComplaintTypes();
        typeAdapter = new FeedBackAdapter(this, itemDataList, FeedBackAdapter.VIEW_TYPE_ITEM);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(typeAdapter);
    }

    /**
     * Six types in display order. Their titles are what the comma-joined type string sent with the
     * feedback contains.
     */
    private void addComplaintTypes() {
        ItemDataBean typeData = new ItemDataBean("程序bug");
        itemDataList.add(typeData);
        typeData = new ItemDataBean("功能建议");
        itemDataList.add(typeData);
        typeData = new ItemDataBean("内容意见");
        itemDataList.add(typeData);
        typeData = new ItemDataBean("广告问题");
        itemDataList.add(typeData);
        typeData = new ItemDataBean("网络问题");
        itemDataList.add(typeData);
        typeData = new ItemDataBean("其他");
        itemDataList.add(typeData);
    }

    /**
     * Opens this screen from any Context with an explicit Intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();

        starter.setClass(context, FeedBackActivity.class);

        context.startActivity(starter);
    }


    @OnClick({R.id.rl_commonBackImg, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
            case R.id.submitBtn:
                // isBlank treats whitespace-only text as empty, so "   " is rejected like "".
                if (StringUtils.isBlank(etContent.getText())) {
                    ToastUtil.showToast("内容不能为空");
                    return;
                } else if (StringUtils.isBlank(etContact.getText())) {
                    ToastUtil.showToast("联系方式不能为空");
                    return;
                }
                if (StringUtils.isNotBlank(etContent.getText()) && StringUtils.isNotBlank(etContact.getText())) {
                    //获取选中的类型
                    selectedTypes = "";
                    // Joins the titles of selected types in list order; selecting the first and
                    // third gives "程序bug,内容意见". With none selected the string stays empty rather
                    // than null.
                    for(int i = 0;i<itemDataList.size();i++) {
                        if(itemDataList.get(i).isSelected()) {
                            if(selectedTypes.equals("")) {
                                selectedTypes = itemDataList.get(i).getTitle();
                            } else {
                                selectedTypes += "," + itemDataList.get(i).getTitle();
                            }
                        }
                    }
                    // Cleared before each attempt so counts and URLs from an earlier submit are
                    // not mixed in.
                    uploadedCount = 0;
                    uploadedUrls = "";
                    //先看是否有图片,没有直接发送
                    if(imageAdapter.getImages().size() == 1 && imageAdapter.getImages().get(0).equals("添加按钮")){
                        submitFeedback(null, selectedTypes);
                    } else {
                        //有图片,先压缩图片,成功后再发送
                        compressAndUpload();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Drops the add entry from the shared list first, so images.size() equals the photo count that
     * onSuccess and the upload answers are compared against. The grid's list loses its add tile at
     * the same moment. A new dialog replaces the one made in initViews.
     */
    private void compressAndUpload() {
        List<String> images = imageAdapter.getImages();
        if (images.get(images.size()-1).equals("添加按钮")) {
            images.remove(images.size()-1);
        }
        progressDialog3 = new ProgressDialog(this);
        progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog3.setMessage(getString(R.string.my_make_complaints_text));
        progressDialog3.setProgressDrawable(getResources().getDrawable(R.color.deep_blue));
        progressDialog3.show();

        // Compresses every path in the list into getCompressDir and reports through the listener;
        // launch starts the work.
        Luban.with(this)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(getCompressDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        uploadedCount += 1;
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each compressed file is uploaded; the feedback is submitted once every
                        // upload has answered (see uploadImage).
                        if (uploadedCount != images.size()) {
                            // isLast is true only when uploadedCount, raised in onStart, equals
                            // the photo count at the moment this success arrives.
                            uploadImage(file, false);
                        } else {
                            // 上传后提交
                            uploadImage(file, true);
                        }
                    }

                    // A compression failure closes the dialog and submits nothing.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog3.dismiss();
                        ToastUtil.showToast("图片压缩失败");
                    }
                }).launch();
    }


    /**
     * Builds the output directory under external storage. The result of mkdirs is ignored, so a
     * directory that already exists is fine.
     */
    private String getCompressDir() {
        String path = Environment.getExternalStorageDirectory() + "/LG/image/";
        new File(path).mkdirs();
        return path;
    }

    /**
     * Posts one file together with the customer id. The feedback is submitted once the answers
     * hold one URL per image.
     */
    public void uploadImage(File file, boolean isLast) {
        // Nothing is sent if the shared list is empty.
        if(imageAdapter.getImages().size() != 0) {
            if (!file.exists()) {
                Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            } else {
                // Multipart POST: the file goes in the part "file", named by
                // StorageUtils.getFileName, with lgCustomerId as a form parameter.
                Map<String,String> params = new HashMap<>();
                params.put("lgCustomerId",customerSession.getUserId());
                OkHttpUtils.post()
                        .addFile("file",StorageUtils.getFileName(file.getPath()), file)
                        .url(customerSession.getApiBaseUrl() + "app/cr/fulr/ul")
                        .params(params)
                        .build()
                        .execute(new Callback() {
                            @Override
                            public String parseNetworkResponse(Response response, int id) throws Exception {
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(FeedBackActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                                progressDialog3.dismiss();
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                                // A reply that parses to null, or has no reObj, counts as failed.
                                // That closes the dialog, and this answer adds no URL, so the
                                // count check below can no longer be met for this round.
                                ImageUploadInfo info = JSON.parseObject(response.toString(), ImageUploadInfo.class);
                                if (info == null || info.getReObj() == null) {
                                    Toast.makeText(FeedBackActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                                    progressDialog3.dismiss();
                                    return;
                                }
                                // Each URL is apiBaseUrl + "app_file" + the returned filePath,
                                // appended after a comma from the second answer on.
                                if (uploadedUrls.equals("")) {
                                    uploadedUrls = customerSession.getApiBaseUrl() + "app_file" + info.getReObj().getFilePath();
                                } else {
                                    uploadedUrls += "," + customerSession.getApiBaseUrl() + "app_file" + info.getReObj().getFilePath();
                                }
                                // At this point the list holds only photos. With three photos, the
                                // third successful answer makes three parts and sends the
                                // feedback.
                                if (uploadedUrls.split(",").length == imageAdapter.getImages().size()) {
                                    // 请求后台
                                    submitFeedback(uploadedUrls, selectedTypes);
                                }
                            }
                        });
            }
        }
    }


    /**
     * Both text fields reach this through the binding's watchers on every edit; it does nothing
     * with the text.
     */
    @OnTextChanged({R.id.etContact, R.id.etContent})
    public void onTextChanged(CharSequence s) {
    }

    // 提交反馈
    private void submitFeedback(String urls, String selectedTypes) {
        // The anchor marks this task so that onActionResult can recognise its result.
        AddFeedbackMark anchor = businessModule.getTaskMarkPool().getAddFeedbackMark();
        // Content and contact are read now, when the last upload has answered, not when submit was
        // pressed.
        businessModule.getServiceWrapper().addFeedback(this,
                anchor, customerSession.getUserId(),
                etContent.getText().toString(),
                urls, selectedTypes,
                etContact.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker returns nothing, and then the grid is left as it was.
        // Otherwise the paths under "select_result" are inserted before the add entry, and
        // refreshImageGrid trims or restores it.
        if(requestCode == IMAGE_REQUEST_CODE && data != null) {
            ArrayList<String> couponList = data.getStringArrayListExtra("select_result");
            imageAdapter.addImages(couponList);

            refreshImageGrid();

        }

    }

    /**
     * Keeps the add entry only while fewer than three photos are listed. Four entries mean three
     * photos plus the add entry, so index 3 is dropped: [a, b, 添加按钮] plus [c] becomes [a, b, c,
     * 添加按钮], then [a, b, c]. Otherwise the add entry is appended if the last entry is a photo.
     */
    private void refreshImageGrid() {
        if (imageAdapter.getImages().size() == 4) {
            imageAdapter.getImages().remove(3);
        } else {
            if (!imageAdapter.getImages().get(imageAdapter.getImages().size() - 1).equals("添加按钮")) {
                imageAdapter.getImages().add("添加按钮");
            }
        }
        //刷新数据
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is dismissed on every result, including the no-photo path, where the one from
     * initViews was never shown.
     */
    @Override
    public void onActionResult(ActionResult arg0, ActionException arg1, Object arg2) {
        // Only a status of 0 on the feedback AddFeedbackMark closes the form. Any other result leaves it
        // open with a failure message.
        progressDialog3.dismiss();
        if (arg1 == null && arg0 instanceof AddFeedbackMark && arg0.getTaskStatus() == 0) {
            finish();
            ToastUtil.showToast("提交成功");
        } else {
            ToastUtil.showToast("提交失败");
        }
    }
}
