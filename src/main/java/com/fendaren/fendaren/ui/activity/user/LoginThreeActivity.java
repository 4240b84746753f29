/*
 * Shows no layout of its own, only a progress dialog, and runs as a two-step chain. onCreate asks
 * the Umeng share API for the chosen platform's user profile. The profile map from onComplete goes
 * to login, which sends the server request with this activity as the callback. onActionResult then
 * reports the outcome and closes the screen either way. The type extra is kept in a field because
 * it both picks the platform and is sent to the server as the platform type.
 */
package com.fendaren.fendaren.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * WeChat / QQ / Weibo login: asks the platform for the signed-in user's identity, then logs in with it on
 * the server. On success the login event is posted (the login screen closes on it) and this screen
 * closes.
 */
public class LoginThreeActivity extends BaseActivity implements ActionCallback {
    /**
     * These codes travel in the "type" extra and are also sent to the server as the platform type
     * string, so renumbering them changes the login request.
     */
    public static final int WX_TYPE = 1;
    public static final int QQ_TYPE = 2;
    public static final int WB_TYPE = 3;

    private int type;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, LoginThreeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to WeChat. The next line also maps any value other than 2 or
        // 3 to WeChat: type 5 opens SHARE_MEDIA.WEIXIN, while login still sends "5".
        type = getIntent().getIntExtra("type", WX_TYPE);
        SHARE_MEDIA platform = type == QQ_TYPE ? SHARE_MEDIA.QQ : type == WB_TYPE ? SHARE_MEDIA.SINA : SHARE_MEDIA.WEIXIN;
        // The dialog stays up across both the platform call and the server request; onActionResult
        // dismisses it.
        showProgressDialog(getString(R.string.app_lodding));
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                login(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showToast("授权失败");
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast("取消授权");
                finish();
            }
        });
    }

    /**
     * Sends the platform's user id, nickname and avatar with the platform type, the client id and
     * the device's ids, in the order the third-party login request takes them.
     */
    private void login(Map<String, String> data) {
        UserPrefs prefs = application.getUserPrefs();
        // A device id is generated and saved only when none is stored yet, so later logins send
        // the same id.
        if (prefs.getAuid() == null) {
            prefs.setAuid(DateUtil.getDeviceId(this));
        }
        BusinessModule businessModule = application.getBusinessModule();
        businessModule.getServiceWrapper().thirdPartyLogin(this, businessModule.getTaskMarkPool().getLoginTaskMark(),
                data.get("name"), data.get("iconurl"), data.get("uid"), String.valueOf(type), "laa",
                prefs.getAuid(), prefs.getUmengDeviceToken());
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extra) {
        dismissProgressDialog();
        // Status 0 means success. Only then is LoginEvent type 1 posted, which EventBus
        // subscribers treat as a finished login.
        if (result.getTaskStatus() == 0) {
            ToastUtil.showToast("登录成功");
            EventBus.getDefault().post(new LoginEvent("登录成功", 1));
        } else {
            ToastUtil.showToast("登录失败");
        }
        // Finishing on both outcomes returns the user to the screen that started this one.
        finish();
    }
}
