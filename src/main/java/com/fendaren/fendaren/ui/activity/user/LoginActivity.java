/*
 * Phone-number login screen. Edits to the phone or password fields re-check the input and can
 * enable the login button. onViewClicked dispatches the login button, the SMS-code button and the
 * third-party icons. Server replies come back through onActionResult, which either finishes the
 * screen or starts a 60-second resend countdown. The screen registers with EventBus in onCreate
 * and unregisters in onDestroy, where it also stops any running countdown; a LoginEvent of type 1
 * closes it.
 */
package com.fendaren.fendaren.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.SmsCodeTaskMark;
import com.fendaren.fendaren.business.request.LoginTaskMark;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.common.MyAutoCompleteTextView;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.PhoneUtils;
import com.fendaren.fendaren.util.ShareUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆页
 */

public class LoginActivity extends BaseActivity implements ActionCallback {
    @BindView(R.id.closeLayout)
    RelativeLayout closeLayout;
    @BindView(R.id.phoneText)
    MyAutoCompleteTextView phoneText;
    @BindView(R.id.send_code)
    RelativeLayout sendCode;
    @BindView(R.id.phoneInputErrorTips)
    TextView phoneInputErrorTips;
    @BindView(R.id.password)
    MyAutoCompleteTextView password;
    @BindView(R.id.phoneCodeErrorTips)
    TextView phoneCodeErrorTips;
    @BindView(R.id.registTips)
    TextView registTips;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.ll_prompt)
    LinearLayout ll_prompt;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.codeText)
    MyAutoCompleteTextView codeText;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.wx_login_img)
    ImageView wxLoginImg;
    @BindView(R.id.qq_login_img)
    ImageView qqLoginImg;
    @BindView(R.id.wb_login_img)
    ImageView wbLoginImg;

    /**
     * Both are set in initData from the application object; the click handlers rely on them being
     * non-null.
     */
    private UserPrefs userManager;
    private BusinessModule businessModule;

    /**
     * Holds the running resend countdown so onDestroy can stop it; null until the first SMS-code
     * request succeeds.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_view);
        setupStatusBar();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        userManager = application.getUserPrefs();
        businessModule = application.getBusinessModule();
        // Registration pairs with the unregister in onDestroy; without it onEventMain never
        // receives a LoginEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActionResult(ActionResult taskMark, ActionException e, Object o) {
        // Status 0 counts as success for both the getLoginTaskMark and getSmsCodeTaskMark tasks.
        // Any other status, or an exception, shows a failure toast and dismisses the dialog.
        if (taskMark instanceof LoginTaskMark && taskMark.getTaskStatus() == 0) {
            ToastUtil.showToast("登录成功");
            // Posts type 1 before finishing, the same type onEventMain treats as a reason to
            // close.
            EventBus.getDefault().post(new LoginEvent("登录成功", 1));
            finish();
        }else if (taskMark instanceof SmsCodeTaskMark&& taskMark.getTaskStatus() == 0) {
            // Disables the button and greys its text so no new code request can start while the
            // countdown runs.
            btnCode.setEnabled(false);
            btnCode.setTextColor(getResources().getColor(R.color.line_color));
            // 60 second countdown before the code can be requested again
            countdownDisposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            // intervalRange(0, 60, 0, 1s) emits ticks 0 through 59, one a second
                            // starting at once, observed on the main thread so views can be
                            // changed.
                            updateCountdown(tick);
                        }

                        public void updateCountdown(Long aLong) throws Exception {

                            // Shows the seconds left: tick 0 gives 重新获取(60), tick 59 gives
                            // 重新获取(1).
                            btnCode.setText("重新获取(" + (60 - aLong) + ")");
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs after the 60th tick, about a minute later, restoring the
                            // button's enabled state, label and colour.
                            btnCode.setEnabled(true);
                            btnCode.setText("获取验证码");
                            btnCode.setTextColor(getResources().getColor(R.color.default_black));
                        }
                    }).subscribe();
            ToastUtil.showToast("发送成功！");
        } else {
            // Also reached for any result that is neither a LoginTaskMark nor an SmsCodeTaskMark.
            ToastUtil.showToast("请求失败，请重试！");
        }
        // Runs on every path; in this class only the SMS-code request shows the dialog.
        dismissProgressDialog();
    }

    /**
     * Called by both the phone and password watchers, but it reads both fields again rather than
     * using s.
     */
    @OnTextChanged({R.id.password, R.id.phoneText})
    public void onTextChanged(CharSequence s) {
        if (PhoneUtils.isPhoneNumber(phoneText.getText().toString())) {
            phoneInputErrorTips.setVisibility(View.GONE);
        } else {
            phoneInputErrorTips.setVisibility(View.VISIBLE);
        }
        // Enables the login button once the password is not blank and the phone number is valid.
        if (StringUtils.isNotBlank(password.getText()) && PhoneUtils.isPhoneNumber(phoneText.getText().toString())) {
            loginBtn.setEnabled(true);
        }
    }

    @OnClick({R.id.qq_login_img, R.id.registTips, R.id.loginBtn, R.id.wx_login_img, R.id.wb_login_img, R.id.tv_agree, R.id.btn_code,R.id.closeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLayout:
                finish();
                break;
            case R.id.tv_agree:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.loginBtn:
                // Generates and saves a device-based auid on the first login attempt so the
                // request below carries one.
                if (userManager.getAuid() == null) {
                    userManager.setAuid(DateUtil.getDeviceId(this));
                }
                // All three must hold: a valid phone number, a non-blank password and the
                // agreement checkbox ticked.
                if (PhoneUtils.isPhoneNumber(phoneText.getText().toString()) &&
                        StringUtils.isNotBlank(password.getText()) &&
                        checkbox.isChecked()) {
                    LoginTaskMark loss = businessModule.getTaskMarkPool().getLoginTaskMark();
                    // The reply comes back through onActionResult with this LoginTaskMark.
                    businessModule.getServiceWrapper().userLogin(this, loss,
                            phoneText.getText().toString(),
                            password.getText().toString(), "laa", userManager.getAuid(),
                            userManager.getUmengDeviceToken());

                } else {
                    // The checkbox decides the message: if it is ticked, the phone or password
                    // failed the checks; if it is unticked, the user is asked to read the
                    // agreement first.
                    if(checkbox.isChecked()) {
                        ToastUtil.showToast("请检查填写是否正确！");
                    }else {
                        ToastUtil.showToast("请先阅读用户协议！");
                    }
                }

                break;
            case R.id.wx_login_img:
                // Each third-party login first checks that the app is installed and returns with a
                // toast if not. It then revokes any earlier authorization for that platform before
                // opening LoginThreeActivity with the matching type.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showToast("您未安装微信！");
                    return;
                }
                ShareUtil.revokeAuthorization(SHARE_MEDIA.WEIXIN, this);
                LoginThreeActivity.start(this, LoginThreeActivity.WX_TYPE);
                break;
            case R.id.qq_login_img:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtil.showToast("您未安装QQ！");
                    return;
                }
                ShareUtil.revokeAuthorization(SHARE_MEDIA.QQ, this);
                LoginThreeActivity.start(this, LoginThreeActivity.QQ_TYPE);
                break;
            case R.id.wb_login_img:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtil.showToast("您未安装微博！");
                    return;
                }
                ShareUtil.revokeAuthorization(SHARE_MEDIA.SINA, this);
                LoginThreeActivity.start(this, LoginThreeActivity.WB_TYPE);
                break;
            case R.id.btn_code:
                // A code is only requested for a valid phone number; the progress dialog shown
                // here is dismissed in onActionResult.
                if(PhoneUtils.isPhoneNumber(phoneText.getText().toString())) {
                    showProgressDialog(getString(R.string.app_lodding));
                    SmsCodeTaskMark royalty = businessModule.getTaskMarkPool().getSmsCodeTaskMark();
                    businessModule.getServiceWrapper().sendVerificationCode(this, royalty, phoneText.getText().toString(), null);
                }else {
                    ToastUtil.showToast("请检查填写是否正确！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The countdown exists only after a successful code request, hence the null check;
        // disposing stops ticks that would otherwise touch views of a destroyed screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LoginEvent mEvent) {
        // Only type 1 closes the screen; other types are ignored.
        if (mEvent.getType() == 1) {
            finish();
        }
    }
}
