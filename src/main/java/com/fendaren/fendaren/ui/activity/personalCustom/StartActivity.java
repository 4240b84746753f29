/*
 * Welcome screen that makes sure a device id and a user id exist before moving on. Without a user
 * id it asks for a guest login using the device id. On success, or right away when a user id
 * already exists, it waits two seconds and opens the interest-tag screen on first launch or the
 * main screen otherwise, then finishes. A failed login, or any other result, retries after the
 * same two seconds while the activity is not finishing.
 */
package com.fendaren.fendaren.ui.activity.personalCustom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.request.TouristLoginMark;
import com.fendaren.fendaren.ui.activity.MainActivity;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

/**
 * 欢迎界面两秒后跳转
 */
public class StartActivity extends BaseActivity implements ActionCallback {

    /**
     * The same delay spaces out both the move to the next screen and each login retry.
     */
    private static final long DELAY_MILLIS = 2000L;
    private boolean firstLaunch = true;

    private BusinessModule businessModule;
    private UserPrefs accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        initServices();
    }

    private void initServices() {
        accountManager = application.getUserPrefs();
        businessModule = application.getBusinessModule();

        // Read once at creation; the navigation step clears the stored value but keeps using this
        // copy.
        firstLaunch = accountManager.isFirstLaunch();
        ensureGuestLogin();
    }

    private void scheduleNavigation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips navigation when the screen was closed during the delay.
                if (isFinishing()) {
                    return;
                }
                Intent intent = null;
                if (firstLaunch == true) {
                    // The flag is cleared before the tag screen starts, so later launches go
                    // straight to the main screen.
                    accountManager.setFirstLaunch(false);
                    intent = new Intent(StartActivity.this, PersonalCustomActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, DELAY_MILLIS);

    }

    private void ensureGuestLogin() {
        // A device id is generated only when none is stored, so retries reuse the same one.
        if (accountManager.getDeviceId() == null) {
            accountManager.setDeviceId(DateUtil.getDeviceId(this));
        }

        if (accountManager.getUserId() == null) {
            TouristLoginMark charge = businessModule.getTaskMarkPool().getTouristLoginMark();
            businessModule.getServiceWrapper().touristLogin(this, charge, "laa", accountManager.getDeviceId());
        } else {
            //已登录，直接跳转
            scheduleNavigation();
        }
    }

    @Override
    public void onActionResult(ActionResult result, ActionException exception, Object extraInfo) {
        // Any failure or other result type tries the guest login again after the delay.
        // Navigation happens only after a login succeeds or a user id exists.
        if (result instanceof TouristLoginMark) {
            if (result.getTaskStatus() == 0) {
                ToastUtil.showToast("游客登录成功");
                scheduleNavigation();
            } else {
                //登录失败则稍后重新尝试游客登录
                retryGuestLogin();
            }
        } else {
            retryGuestLogin();
        }
    }

    /**
     * Tries again after DELAY_MILLIS, for as long as the welcome screen is shown.
     */
    private void retryGuestLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    ensureGuestLogin();
                }
            }
        }, DELAY_MILLIS);
    }

    private void hook() {

    }
}
