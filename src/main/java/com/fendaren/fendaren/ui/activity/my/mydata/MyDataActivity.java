/*
 * Shows and edits the signed-in user's profile as a list of rows (avatar, nickname, intro, a
 * divider, gender, birthday, address) and sends each change to the server. Row taps open a dialog,
 * action sheet or picker, and each confirmed choice goes through updateUserInfo. That update's
 * success result makes onActionResult fetch the user again, and the fetch's success calls
 * refreshUserInfo to copy the cached user back into the rows. Avatar changes first pass through
 * camera or gallery, crop and a multipart upload, with photoFileName carrying the current image
 * name across those separate activity results.
 */
package com.fendaren.fendaren.ui.activity.my.mydata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.UserInfoMark;
import com.fendaren.fendaren.business.request.EditUserInfoMark;
import com.fendaren.fendaren.business.bean.ImageUploadInfo;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.ActionSheetDialog;
import com.fendaren.fendaren.ui.view.EditTextDialog;
import com.fendaren.fendaren.util.StorageUtils;
import com.fendaren.fendaren.util.PhotoUtil;
import com.fendaren.fendaren.util.TimeUtils;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Receives row taps through MyDataAdapter.OnMenuClickListener and task results through
 * ActionCallback; every service call below passes this activity as its callback.
 */
public class MyDataActivity extends BaseActivity implements MyDataAdapter.OnMenuClickListener,ActionCallback{
    /**
     * Request codes passed to the camera, selector and crop screens and matched in
     * onActivityResult; each leg of the avatar flow needs its own code so its result reaches the
     * right case.
     */
    private static final int REQUEST_CAMERA = 1;//拍照
    private static final int REQUEST_ALBUM = 2;//相册
    /**
     * Request code of the image selector, whose result carries the chosen paths under
     * select_result.
     */
    private static final int REQUEST_MULTI_IMAGE = 17;//多选相册
    private static final int REQUEST_CROP = 3;//裁剪
    private static final int REQUEST_UNUSED_4 = 4;
    /**
     * Request code of the crop started after compression; its result uploads through uploadFile
     * rather than uploadPhoto.
     */
    private static final int REQUEST_COMPRESS = 6;//压缩

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commonBackImg)
    ImageView commonBackImg;
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rl_commonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;


    /**
     * Adapter over menuItems; refreshUserInfo edits the shared list in place and then notifies
     * this adapter.
     */
    private MyDataAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Rows in the order built by buildMenuItems; onMenuClick and refreshUserInfo read them by
     * position (0 avatar, 1 nickname, 2 intro, 4 gender, 5 birthday, 6 address), so inserting or
     * reordering rows shifts every index.
     */
    private List<MyDataAdapter.MenuItem2> menuItems;
    private List<MyDataAdapter.MenuItem2> menuItemsCache;
    //拍照生成的照片名
    private String photoFileName ="";

    /**
     * Both are set in initView from the application object; every server call and token lookup
     * below needs them, so nothing may call out before initView.
     */
    private BusinessModule businessModule;
    private UserPrefs userPrefs;

    /**
     * Two-level province and city picker; provinces and cityLists are parallel, so the cities of
     * province n sit at cityLists index n. Only one province and its cities are loaded.
     */
    private OptionsPickerView areaPicker;
    private ArrayList<PickerItem> provinces = new ArrayList<PickerItem>();
    private ArrayList<ArrayList<String>> cityLists = new ArrayList<ArrayList<String>>(); //市选择器
    /**
     * City names of the single province, also searched by the address row to find the picker's
     * starting position.
     */
    private ArrayList<String> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and binding must precede initView, which uses toobarTitle and recyclerView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        setupStatusBar();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toobarTitle.setText(R.string.my_data);
        businessModule = application.getBusinessModule();// 方便调用 BusinessModule的方法
        userPrefs = application.getUserPrefs();//缓存信息管理器
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is built before the user info step below, because refreshUserInfo writes
        // menuItems and then notifies adapter.
        adapter = new MyDataAdapter(this, buildMenuItems());
        adapter.setOnMenuClickListener(this);
        recyclerView.setAdapter(adapter);
        //没有缓存的用户信息时请求接口获取
        if(businessModule.getCacheManager().getUser()==null){
            // With no cached user, it is requested; the successful result reaches onActionResult,
            // which then calls refreshUserInfo.
            fetchUserInfo();
        }else{
            // refreshUserInfo reads the cached user directly, so it is only called here when the
            // cache holds one.
            refreshUserInfo();
        }
        initPicker();
        // uploadPhoto later reads the cropped image from PhotoUtil.PHOTO_DIR, so the directory is
        // prepared up front.
        PhotoUtil.createDir(PhotoUtil.PHOTO_DIR);
    }

    //地址选择器初始化
    private void initPicker() {
        provinces.add(new PickerItem(0L, "福建省","描述部分","其他数据"));

        cities = new ArrayList<String>();
        cities.add("福州市");
        cities.add("厦门市");
        cities.add("泉州市");
        cities.add("漳州市");
        cities.add("南平市");
        cities.add("龙岩市");
        cities.add("宁德市");
        cities.add("莆田市");
        cities.add("三明市");

        cityLists.add(cities);
        areaPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the province and options2 the city within it; the address is the
                // two names joined, so 福建省 followed by 泉州市 gives 福建省泉州市. options3 has no column
                // here, as the picker has two levels.
                String address=provinces.get(options1).getName() + cityLists.get(options1).get(options2);
                EditUserInfoMark rate = businessModule.getTaskMarkPool().getEditUserInfoMark();
                // Only the address argument is filled. The EditUserInfoMark result then triggers the re-fetch
                // in onActionResult.
                businessModule.getServiceWrapper().editUserInfo(MyDataActivity.this, rate, userPrefs.getToken(), null, null, null, null, null, null, address);
            }
        }).setTitleText("地区选择").setContentTextSize(20).setSelectOptions(0, 1).isCenterLabel(false)
                .setLabels("", "", "").setBackgroundId(0x66000000).build();
        // The start position from setSelectOptions(0, 1) is replaced by the stored city each time
        // the address row opens the picker.
        areaPicker.setPicker(provinces, cityLists);
    }

    private void fetchUserInfo() {
        // Each fetch takes a UserInfoMark from the pool, which is how onActionResult tells this
        // result apart from an update result.
        UserInfoMark profit = businessModule.getTaskMarkPool().getUserInfoMark();
        businessModule.getServiceWrapper().getUserInfo(this, profit, userPrefs.getToken());
    }

    /**
     * Rebuilds menuItems and returns that same list, so the adapter and this activity share one
     * list object. Only the avatar row starts with a value; the others get theirs from
     * refreshUserInfo.
     */
    private List<MyDataAdapter.MenuItem2> buildMenuItems() {
        menuItems = new ArrayList<>();
        menuItems.add(new MyDataAdapter.MenuItem2(R.drawable.me_icon_login, R.string.my_data_potho,5,"头像"));
        menuItems.add(new MyDataAdapter.MenuItem2(R.drawable.lg_my_message, R.string.my_data_name,3,""));
        menuItems.add(new MyDataAdapter.MenuItem2(R.drawable.lg_my_activity, R.string.my_data_introduce,3,""));
        // A row with only a background colour and title 0 serves as the divider at position 3,
        // which is why gender sits at position 4.
        menuItems.add(new MyDataAdapter.MenuItem2(R.color.user_infn_col_bg, 0,0,""));
        menuItems.add(new MyDataAdapter.MenuItem2(R.drawable.lg_my_feedback, R.string.my_data_gender,3,""));
        menuItems.add(new MyDataAdapter.MenuItem2(R.drawable.lg_my_share, R.string.my_data_birthday,3,""));
        menuItems.add(new MyDataAdapter.MenuItem2(R.drawable.lg_my_clean, R.string.my_data_address,3,""));
        return menuItems;
    }

    /**
     * Uses an explicit intent with no extras; the screen loads its data from the cache or the
     * server itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, MyDataActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.rl_commonBackImg)
    public void onViewClicked(View view) {
        // Only the toolbar back area is bound to this handler, so closing the screen is all it
        // does.
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
        }
    }

    @Override
    public void onMenuClick(MyDataAdapter.MenuItem2 item) {
        // Rows are told apart by title resource, so two rows sharing a title would take the same
        // branch; the divider row with title 0 matches no case and a tap on it does nothing.
        switch (item.getTitleRes()) {
            case R.string.my_data_potho:
                //头像点击事件
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The name is chosen before launching the camera and kept in the
                                // field, because the camera result arrives later in
                                // onActivityResult and must find the same file; the millisecond
                                // timestamp keeps each shot's name distinct.
                                photoFileName = PhotoUtil.PHOTO_NAME_PREFIX + System.currentTimeMillis() + ".jpg";
                                PhotoUtil.takePhoto(MyDataActivity.this, REQUEST_CAMERA, photoFileName);
                            }
                        }).addSheetItem("从相册上传", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Opens the selector limited to one image (the last argument); its
                                // result arrives under REQUEST_MULTI_IMAGE.
                                ImageSelectorUtils.openPhoto(MyDataActivity.this, REQUEST_MULTI_IMAGE, false, 1);
                            }
                        }).setCanceledOnTouchOutside(true).show();
                break;
            case R.string.my_data_name:
                // Opens the editor preset with the current nickname, capped at 12 characters; type
                // 1 tells showEditDialog to send it as the nickname.
                showEditDialog(1,menuItems.get(1).getValue(),12);
                break;
            case R.string.my_data_introduce:
                // Type 2 sends the text as the intro field, capped at 30 characters.
                showEditDialog(2,menuItems.get(2).getValue(),30);
                break;
            case R.string.my_data_gender:
                //性别点击事件
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("男", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //点击男，刷新性别属性
                                updateUserInfo(userPrefs.getToken(),null,"1",null,null,null,null,null);
                            }
                        }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //点击女，刷新性别属性
                                updateUserInfo(userPrefs.getToken(),null,"2",null,null,null,null,null);
                            }
                        }).setCanceledOnTouchOutside(true).show();

                break;
            case R.string.my_data_birthday:
                //生日选择
                Calendar calendar = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                endDate.set(2017,11,31);
                // An empty birthday row opens the picker on a fixed default day; otherwise the row
                // text, written by refreshUserInfo as yyyy-MM-dd, is split on dashes into year,
                // month and day.
                if (menuItems.get(5).getValue().equals("")) {
                    calendar.set(1990, 0, 1);
                }else {
                    String[] time=menuItems.get(5).getValue().split("-");
                    // Calendar months count from zero, so a month part of 07 becomes 6.
                    calendar.set(Integer.parseInt(time[0]), Integer.parseInt(time[1])-1, Integer.parseInt(time[2]));
                }
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The chosen day is sent as the string of its epoch milliseconds, not in
                        // the yyyy-MM-dd form shown in the row.
                        updateUserInfo(userPrefs.getToken(),null,null,null,""+date.getTime(),null,null,null);
                    }
                }).setDate(calendar).setRangDate(startDate,endDate).setDate(calendar).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.show();
                break;
            case R.string.my_data_address:
                //地址点击事件
                //默认选择福州
                String address;
                // The stored address is the province then the city, as written by the picker. For
                // example, "福建省厦门市" without the province is "厦门市". With no address, the picker
                // opens on 福州市.
                if(menuItems.get(6).getValue()==null||"".equals(menuItems.get(6).getValue()))
                    address="福州市";
                else
                    address=menuItems.get(6).getValue().replace(provinces.get(0).getName(), "");
                // i stays 0 when no city matches, so an unmatched address opens the picker on the
                // first city; for 泉州市 the loop stops at j = 2.
                int i=0;
                for (int j=0;j<cities.size();j++){
                    if (cities.get(j).equals(address)){
                        i=j;
                        break;
                    }
                }
                // The province position is always 0, the only province loaded.
                areaPicker.setSelectOptions(0, i);
                areaPicker.show();
                break;
        }
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    public void onActionResult(ActionResult result, ActionException ex, Object userContext) {
        // UserInfoMark is the user-info fetch and EditUserInfoMark is the profile update. Results of other types or
        // with a non-zero code are ignored, so a failed update leaves the rows as they were.
        if (result instanceof UserInfoMark&&result.getTaskStatus()==0) {
            refreshUserInfo();
        } else if (result instanceof EditUserInfoMark&&result.getTaskStatus()==0) {
            fetchUserInfo();
        }
    }

    private void compressAndUpload(final String path){
        // Luban writes the compressed copy into getSaveDir and skips compressing images under its
        // size threshold of 100.
        Luban.with(this).load(path)
                .ignoreBy(100)
                .setTargetDir(getSaveDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后裁剪压缩后的图片
                        // The crop result comes back under REQUEST_COMPRESS, whose handler uploads
                        // the cropped file photoFileName.
                        photoFileName = StorageUtils.getFileName(path);
                        PhotoUtil.cropImage(MyDataActivity.this, REQUEST_COMPRESS, Uri.fromFile(file), 480, photoFileName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the flow with a toast; no crop or upload
                        // follows.
                        ToastUtil.showToast("上传失败");
                    }
                }).launch();
    }

    private String getSaveDir(){
        // mkdirs returns false when the directory already exists, and the path is returned either
        // way.
        String path= Environment.getExternalStorageDirectory()+"/LG"+"/image/";
        if (new File(path).mkdirs()){

        }
        return path;
    }

    private void refreshUserInfo() {
        // Expects a cached user and fills only the rows whose source field is set, so a null field
        // keeps the row's previous text rather than clearing it.
        UserInfo userInfo = businessModule.getCacheManager().getUser();
        if(userInfo.getUbiNickName()!=null)
            menuItems.get(1).setValue(userInfo.getUbiNickName());
        if(userInfo.getUbiIntro()!=null)
            menuItems.get(2).setValue(userInfo.getUbiIntro());
        // Gender codes 1 and 2 map to 男 and 女 and 0 clears the row; any other code leaves the row
        // unchanged.
        if(userInfo.getUbiSex()==1){
            menuItems.get(4).setValue("男");
        }else if(userInfo.getUbiSex()==2){
            menuItems.get(4).setValue("女");
        }else if(userInfo.getUbiSex()==0){
            menuItems.get(4).setValue("");
        }
        if(userInfo.getUbiBirth()!=null)
            menuItems.get(5).setValue(TimeUtils.formatTime(userInfo.getUbiBirth(),"yyyy-MM-dd"));
        if(userInfo.getAreaCode()!=null)
            menuItems.get(6).setValue(userInfo.getAreaCode());
        if(userInfo.getUbiHeadSculpture()!=null)
            menuItems.get(0).setValue(userInfo.getUbiHeadSculpture());

        // One full notify after all rows are changed, rather than one per row.
        adapter.notifyDataSetChanged();
    }

    /**
     * type picks the field sent on confirm: 1 the nickname, 2 the intro; any other value sends
     * nothing but still closes the dialog.
     */
    public void showEditDialog(final int type ,String content ,int maxLength){
        final EditTextDialog dialog = new EditTextDialog(this);
        dialog.setOnConfirmListener(new EditTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View view, String content) {
                // Empty text shows a prompt and leaves the dialog open, so an empty value is never
                // sent.
                if(content.equals("")){
                    ToastUtil.showToast(getString(R.string.my_text_content));
                }else {
                    if(type==1) {
                        updateUserInfo(userPrefs.getToken(),content,null,null,null,null,null,null);
                    }else if(type==2){
                        updateUserInfo(userPrefs.getToken(),null,null,null,null,null,content,null);
                    }
                    // The dialog closes as soon as the request is sent, before its result arrives.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setMaxLength(maxLength);
        dialog.setContent(content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks end here without touching photoFileName.
        if (resultCode != RESULT_OK)
            return;
        // Each request code is one leg of the avatar flow: camera to crop to uploadPhoto, or
        // selector to compressAndUpload to crop to uploadFile.
        switch (requestCode) {
            //拍照,是调用系统拍照功能后的回调，启动裁剪界面
            case REQUEST_CAMERA:
                if (data == null) {
                    // The shot is read back from the file named by photoFileName, the name chosen
                    // before the camera was launched.
                    PhotoUtil.cropImage(MyDataActivity.this, REQUEST_CROP,
                            Uri.fromFile(PhotoUtil.getPhotoFile(photoFileName)), 480, photoFileName);
                }
                break;
            //相册,是调用系统相册选择照片后的回调，启动裁剪界面
            case REQUEST_ALBUM:
                if (data != null){
                    // The picked image's content URI is cropped into the file named by
                    // photoFileName.
                    PhotoUtil.cropImage(MyDataActivity.this, REQUEST_CROP, data.getData(), 480, photoFileName);
                }
                break;
            //裁剪，是调用系统裁剪功能后的回调，上传裁剪后的图片
            case REQUEST_CROP:
                // The cropped file is decoded only as a check that it holds a readable image;
                // uploadPhoto then sends the file itself, not this bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(PhotoUtil.getPhotoFile(photoFileName).getPath());
                if (bitmap != null) {
                    uploadPhoto();
                }
                break;
            //多选相册回调
            case REQUEST_MULTI_IMAGE:
                ArrayList<String> images = data.getStringArrayListExtra(
                        "select_result");
                // Only a single returned path is handled, matching the one-image limit set when
                // the selector opened.
                if (images.size() == 1) {
                    compressAndUpload(images.get(0));
                }
                break;
            case REQUEST_COMPRESS:
                // photoFileName was set in compressAndUpload to the crop's output name.
                uploadFile(PhotoUtil.getPhotoFile(photoFileName));
                break;
        }
    }

    /**
     * 上传图片
     *
     * @return void
     **/

    public void uploadPhoto() {
        // Reads the cropped image from the photo directory under the name the camera or crop step
        // used.
        File file= new File(PhotoUtil.PHOTO_DIR,photoFileName);
        if (!file.exists()) {
            ToastUtil.showToast("文件不存在，请修改文件路径");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The token goes as the lgCustomerId form field beside the multipart file part.
        params.put("lgCustomerId", userPrefs.getToken());
        OkHttpUtils
                .post()
                .addFile("file",photoFileName,file)
                .url(userPrefs.getApiBaseUrl() + "lg_app/cr/fulr/ul")
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once here as a string and handed to onResponse as its
                        // Object argument.
                        return parseBody(response, id);
                    }
                    public String parseBody(Response response, int id) throws Exception {
                        return response.body().string();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("上传失败");
                    }
                    @Override
                    public void onResponse(Object response, int id) {
                        // The body is parsed as JSON into ImageUploadInfo; a null parse or a
                        // missing reObj counts as a failed upload.
                        ImageUploadInfo info= JSON.parseObject(response.toString(),ImageUploadInfo.class);
                        if (info == null || info.getReObj() == null) {
                            ToastUtil.showToast("上传失败");
                            return;
                        }
                        // The returned file path is appended to the file base address and saved as
                        // the avatar. The update then refreshes the rows through onActionResult.
                        updateUserInfo(userPrefs.getToken(),null,null,userPrefs.getApiBaseUrl() + "lg_app_file"+info.getReObj().getFilePath(),null,null,null,null);
                    }

                });
    }


    /**
     * Same upload as uploadPhoto but for a given file, named in the request by its own file name;
     * the gallery branch uses it for the compressed and cropped image.
     */
    public void uploadFile(File file) {
        if (!file.exists()) {
            ToastUtil.showToast("文件不存在，请修改文件路径");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("lgCustomerId", userPrefs.getToken());
        OkHttpUtils
                .post()
                .addFile("file", StorageUtils.getFileName(file.getPath()),file)
                .url(userPrefs.getApiBaseUrl() + "lg_app/cr/fulr/ul")
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return parseBody(response, id);
                    }
                    public String parseBody(Response response, int id) throws Exception {
                        return response.body().string();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("上传失败");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        ImageUploadInfo info= JSON.parseObject(response.toString(),ImageUploadInfo.class);
                        if (info == null || info.getReObj() == null) {
                            ToastUtil.showToast("上传失败");
                            return;
                        }
                        // On success the avatar is saved as the same joining of base address,
                        // lg_app_file and returned path as in uploadPhoto.
                        updateUserInfo(userPrefs.getToken(),null,null,userPrefs.getApiBaseUrl() + "lg_app_file"+info.getReObj().getFilePath(),null,null,null,null);
                    }

                });
    }

    /**
     * Callers pass null for every field they are not editing. Each call takes a EditUserInfoMark task mark
     * from the pool.
     */
    private void updateUserInfo(String token, String nickname, String sex, String headSculpture, String birth, String ubiDesp, String intro,String address) {
        EditUserInfoMark rate=businessModule.getTaskMarkPool().getEditUserInfoMark();
        businessModule.getServiceWrapper().editUserInfo(MyDataActivity.this,rate,token,nickname,sex,headSculpture,birth,ubiDesp,intro,address);
    }

    private byte[] bitmapToBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bs = baos.toByteArray();
        return bs;
    }
}
