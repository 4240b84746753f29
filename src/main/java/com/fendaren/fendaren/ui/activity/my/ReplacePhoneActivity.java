/*
 * Walks through a phone change. initViews pre-fills the old number, then initHttp builds an OkHttp
 * client with an in-memory cookie jar and fetches the picture code. The code button posts the new
 * number and the picture code. Its reply goes through the handler, and success starts a 60-second
 * countdown on the button. The confirm button is enabled only by onTextChanged, and on click it
 * hands the old and new numbers and the SMS code to the service wrapper. OkHttp callbacks run off
 * the main thread, so their results go to the handler as messages to update views.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.ReplacePhoneMark;
import com.fendaren.fendaren.business.bean.VerCode;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.common.MyAutoCompleteTextView;
import com.fendaren.fendaren.util.PhoneUtils;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Changes the account phone. It loads an image code, asks the server to send a code to the new
 * number, and submits the change. The outcome arrives in onActionResult.
 */
public class ReplacePhoneActivity extends BaseActivity implements ActionCallback {

    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rlCommonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_newPhone)
    EditText etNewPhone;
    @BindView(R.id.codeText)
    MyAutoCompleteTextView codeText;
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.phoneCode)
    MyAutoCompleteTextView phoneCode;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    /**
     * Disposed in onDestroy so countdown ticks stop touching views after the screen closes.
     */
    private Disposable countdownDisposable;
    private BusinessModule businessModule;
    private UserPrefs userSession;
    private OkHttpClient httpClient;

    /**
     * Message codes sent from the OkHttp callbacks to the handler, which switches on them.
     */
    private static final int MSG_FAILED = 0;
    private static final int MSG_IMAGE = 1;
    private static final int MSG_SEND_CODE = 3;


    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it. Here
     * that is the main thread, because field initializers run during activity construction.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_IMAGE:
                // msg.obj holds the raw response bytes from loadCaptcha. decodeByteArray returns
                // null if they are not an image, which leaves the ImageView empty.
                byte [] jpegData = (byte[])msg.obj;
                Bitmap bitmap =  BitmapFactory.decodeByteArray(jpegData ,0, jpegData.length);
                imageCode.setImageBitmap(bitmap);
                break;
            case MSG_SEND_CODE:
                // The send-code reply is parsed as JSON. Only code 1 counts as sent; any other
                // code shows the server's msg text.
                VerCode verCode = new Gson().fromJson(msg.obj.toString(), VerCode.class);
                if (verCode.getCode() == 1) {
                    // The button stays disabled during the countdown, which blocks repeat send
                    // requests until it completes.
                    btnCode.setEnabled(false);
                    btnCode.setTextColor(getResources().getColor(R.color.line_color));
                    // intervalRange(0, 60, 0, 1, SECONDS) emits 0 at once, then 1 to 59 once per
                    // second. The label shows 60 minus the value, so it counts 60 down to 1. After
                    // the 60th value the stream completes and the button resets. observeOn moves
                    // each tick to the main thread, because the interval runs on a background
                    // scheduler.
                    countdownDisposable = Observable.intervalRange(0,60,0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    onTick((Long) o);
                                }

                                public void onTick(Long aLong) throws Exception {
                                    btnCode.setText("重新获取(" + (60 - aLong)+")");
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    btnCode.setEnabled(true);
                                    btnCode.setText("获取验证码");
                                    btnCode.setTextColor(getResources().getColor(R.color.default_black));
                                }
                            })
                            .subscribe();
                    ToastUtil.showToast("验证码发送成功");
                }else{
                    ToastUtil.showToast(verCode.getMsg());
                }
                break;
            case MSG_FAILED:
                // Both a failed picture-code load and a non-2xx send-code reply arrive here, so
                // they show the same toast.
                ToastUtil.showToast("获取验证码失败！");
                break;
            default:
                break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        setupStatusBar();
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        toobarTitle.setText("更换手机号");
        businessModule = application.getBusinessModule();
        userSession = application.getUserPrefs();
        // The old number is filled in only when prefs hold one. Otherwise the field starts empty,
        // and the send-code check fails until the user types a valid number.
        if (userSession.getUserTel() != null) {
            etPhone.setText(userSession.getUserTel());
        }
        initHttp();
    }

    private void initHttp() {
        httpClient = new OkHttpClient();
        CookieManager cookieManager = new CookieManager();
        // Sets java.net's process-wide default cookie handler to accept everything. The OkHttp
        // client built below does not use it; it uses its own CookieJar.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        /**设置默认的cookie容器*/
        CookieHandler.setDefault(cookieManager);
        // newBuilder derives a client from the first one with the cookie jar added; this derived
        // client is the one every request here uses.
        httpClient = httpClient.newBuilder()
                .cookieJar(new CookieJar() {
                    // Keyed by host, so the captcha's session cookie goes with the send-code
                    // request to the same server.
                    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                    // 保存来自目标服务器的Cookie
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Each save replaces the host's whole stored list rather than merging with
                        // it.
                        cookieStore.put(url.host(), cookies);
                    }

                    // 加载发送到目标服务器的Cookie
                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // Returns an empty list rather than null when the host has no cookies,
                        // because OkHttp expects a list.
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                }).build();
        loadCaptcha(userSession.getApiBaseUrl() + "lg_uc/sapi/rc");
    }

    /**
     * @name 加载图片
     */
    public void loadCaptcha(String url){
        // An asynchronous GET; both callbacks run on an OkHttp worker thread.
        Request request = new Request.Builder().get().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = handler.obtainMessage();
                if(response.isSuccessful()){//这个可以切换到主线程运行
                    msg.what = MSG_IMAGE;
                    // bytes() reads the whole body into memory and closes it; the array is decoded
                    // later on the main thread.
                    msg.obj = response.body().bytes();
                    handler.sendMessage(msg);
                }else{
                    // The body is never read on failure, so it is closed to release the
                    // connection.
                    response.close();
                    handler.sendEmptyMessage(MSG_FAILED);
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReplacePhoneActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_commonBackImg, R.id.btn_code, R.id.loginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commonBackImg:
                finish();
                break;
            case R.id.btn_code: //获取验证码
                // Both numbers must pass isPhoneNumber. The picture code is sent as typed, with no
                // local check, so a wrong one is reported only through the server's reply message.
                if (PhoneUtils.isPhoneNumber(etNewPhone.getText().toString()) && PhoneUtils.isPhoneNumber(etPhone.getText().toString())) {
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("phone", etNewPhone.getText().toString().trim());
                    builder.add("picVerCode", codeText.getText().toString());
                    // The request goes through the same client, so the cookie jar attaches the
                    // cookies the picture-code response left for that host.
                    final Request request = new Request.Builder().url(userSession.getApiBaseUrl() + "lg_uc/cr/sr/svc").post(builder.build()).build();
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.showToast("获取验证码失败！");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if(response.isSuccessful()){//这个可以切换到主线程运行
                                Message msg = handler.obtainMessage();
                                msg.what = MSG_SEND_CODE;
                                // string() reads the body as text on the worker thread; the JSON
                                // is parsed later in the handler on the main thread.
                                msg.obj = response.body().string();
                                handler.sendMessage(msg);
                            }else{
                                response.close();
                                handler.sendEmptyMessage(MSG_FAILED);
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast("请检查填写是否正确！");
                }
                break;
            case R.id.loginBtn: //确定
                final ReplacePhoneMark changePhoneCmd = businessModule.getTaskMarkPool().getReplacePhoneMark();
                // The result comes back through onActionResult, matched by the ReplacePhoneMark mark.
                businessModule.getServiceWrapper().replacePhone(this, changePhoneCmd, userSession.getUserId(), etPhone.getText().toString(), etNewPhone.getText().toString(), phoneCode.getText().toString());
                break;
        }
    }

    /**
     * Any edit in the four fields reruns this. The changed text is ignored; the current values of
     * the fields are read instead.
     */
    @OnTextChanged({R.id.et_phone, R.id.et_newPhone, R.id.codeText, R.id.phoneCode})
    public void onTextChanged(CharSequence text) {
        CharSequence phoneCodeStr = phoneCode.getText();
        CharSequence et_newPhoneStr = etNewPhone.getText();
        // Enabled only when the SMS code is non-blank and the new number is valid. The old number
        // and picture code do not gate the button. For example, a valid new number with an empty
        // SMS code leaves it disabled.
        if (StringUtils.isNotBlank(phoneCodeStr) && StringUtils.isNotBlank(et_newPhoneStr)) {
            if (PhoneUtils.isPhoneNumber(etNewPhone.getText().toString())) {
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        } else {
            loginBtn.setEnabled(false);
        }
    }

    @Override
    public void onActionResult(ActionResult taskMark, ActionException exc, Object resultWrapper) {
        // Only ReplacePhoneMark results are handled. Result code 0 closes the screen; other codes leave it
        // open.
        if (taskMark instanceof ReplacePhoneMark) {
            int resultCode = taskMark.getTaskStatus();
            if (resultCode == 0) {
                ToastUtil.showToast("修改成功");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null before any code was sent. Disposing stops the interval so no tick or completion
        // runs on a destroyed screen.
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
