/*
 * Runs the settings screen. onCreate sets the layout, binds the views and fills the phone row from
 * user preferences. One click handler routes every row. The profile, phone-rebind and password-set
 * rows open their screens only after LoginGuard approves. The exit row asks before clearing the
 * login, and the update row sends an upgrade request whose reply returns through onActionResult.
 * userManager and businessModule are assigned in initData and are shared by the click handlers and
 * the callback, so they must be set before any click or reply arrives.
 */
package com.fendaren.fendaren.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaren.fendaren.R;
import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.LoginGuard;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.fendaren.fendaren.business.request.UpgradeAppMark;
import com.fendaren.fendaren.ui.activity.my.mydata.MyDataActivity;
import com.fendaren.fendaren.ui.base.BaseActivity;
import com.fendaren.fendaren.ui.view.AlertDialogBuilder;
import com.fendaren.fendaren.ui.activity.version.VersionChecker;
import com.fendaren.fendaren.util.DateUtil;
import com.fendaren.fendaren.util.ToastUtil;
import com.pangu.action.ActionCallback;
import com.pangu.service.action.ActionResult;
import com.pangu.service.ActionException;

public class SetActivity extends BaseActivity implements ActionCallback {
    /**
     * start() passes this as the request code, so a caller's onActivityResult can match 10010 to
     * this screen.
     */
    public static final int REQUEST_CODE = 10010;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_bind)
    RelativeLayout rlBind;
    @BindView(R.id.rl_password_set)
    RelativeLayout rl_password_set;
    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;
    @BindView(R.id.textdata02)
    TextView textdata02;
    @BindView(R.id.commonBackImg)
    ImageView commonBackImg;
    @BindView(R.id.rl_commonBackImg)
    RelativeLayout rl_commonBackImg;
    @BindView(R.id.toobarTitle)
    TextView toobarTitle;
    @BindView(R.id.rl_password_modify)
    RelativeLayout rlPasswordModify;
    @BindView(R.id.rl_password_forget)
    RelativeLayout rlPasswordForget;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;

    /**
     * Null until initData runs; the exit dialog and isNotLoggedIn read the login state through it.
     */
    private UserPrefs userManager;
    /**
     * Null until initData runs; it supplies the cache manager, task mark pool and service wrapper
     * used by the exit and update paths.
     */
    private BusinessModule businessModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        setupStatusBar();
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        // Runs after binding because it writes to toobarTitle and textdata02, which are null
        // before bind.
        initData();
    }

    private void initData() {
        toobarTitle.setText(R.string.my_set);
        userManager = application.getUserPrefs();
        businessModule = application.getBusinessModule();
        // When no phone number is stored, textdata02 keeps the text from the layout.
        if (userManager.getUserTel() != null) {
            textdata02.setText(userManager.getUserTel());
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SetActivity.class);
        // Started for a result, so the caller gets a callback tagged with REQUEST_CODE when this
        // screen finishes.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick({R.id.rl_data, R.id.rl_bind, R.id.rl_password_set, R.id.rl_exit, R.id.rl_password_modify, R.id.rl_password_forget, R.id.rl_clear, R.id.rl_update, R.id.rl_commonBackImg, R.id.textSizeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_data://我的资料
                // The target screen opens only when checkLoginOrRedirect returns true; otherwise
                // nothing more happens here.
                if (LoginGuard.checkLoginOrRedirect(this)) {
                    MyDataActivity.start(this);
                }
                break;
            case R.id.rl_bind: // 更换绑定手机
                if (LoginGuard.checkLoginOrRedirect(this)) {
                    ReplacePhoneActivity.start(this);
                }
                break;
            case R.id.rl_password_set: // 修改密码
                if (LoginGuard.checkLoginOrRedirect(this)) {
                    ModifyPasswordActivity.start(this);
                }
                break;
            case R.id.rl_exit: //退出
                // Nothing changes until the positive button is pressed; the negative listener does
                // nothing itself.
                new AlertDialogBuilder(this)
                        .create()
                        .setTitle("退出当前账号")
                        .setMessage("请确定是否退出当前账号？")
                        .setPositiveButton("确认退出", new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // Both the stored login info and the cached user are cleared, so
                                // later reads of either see no logged-in user.
                                userManager.clearLoginInfo();
                                businessModule.getCacheManager().setUser((UserInfo) null);
                                ToastUtil.showToast("退出成功");
                                // Closing returns the user to the screen that started this one,
                                // which receives the REQUEST_CODE result.
                                finish();

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.rl_commonBackImg://退出返回
                finish();
                break;
            case R.id.rl_password_modify: // 修改密码
                ToastUtil.showToast("暂未开放");
                break;

            case R.id.rl_password_forget: // 忘记密码
                ToastUtil.showToast("暂未开放");
                break;

            case R.id.rl_clear: // 清除缓存
                ToastUtil.showToast(application.getString(R.string.cache_cleaned));
                break;

            case R.id.rl_update: // 检查更新
                checkUpdate();
                break;
        }
    }

    /**
     * The reply arrives in onActionResult because this activity is passed as the callback.
     */
    public void checkUpdate() {
        // The mark from the pool tags this request; onActionResult recognises the reply by testing
        // it with instanceof UpgradeAppMark.
        UpgradeAppMark taskMark = businessModule.getTaskMarkPool().getUpgradeAppMark();
        // The current version name comes from DateUtil.getVersionName, and the literal "1" is
        // passed as it stands.
        businessModule.getServiceWrapper().upgradeApp(this, taskMark, "1", DateUtil.getVersionName(this));
    }

    /**
     * Returns true, after a toast, only when the stored token is null; any non-null token, even an
     * empty one, counts as logged in.
     */
    private boolean isNotLoggedIn() {
        boolean loginFlag = false;

        // 未登录
        if (userManager.getToken() == null) {
            ToastUtil.showToast("请先登录");
            loginFlag = true;
        }

        return loginFlag;
    }

    @Override
    public void onActionResult(ActionResult actionResult, ActionException exception, Object callbackArgs) {
        // Only a status of 0 on a UpgradeAppMark result reads the cached upgrade info. Any other status, and
        // the exception argument, are ignored.
        if (actionResult.getTaskStatus() == 0) {
            if (actionResult instanceof UpgradeAppMark) {
                // The upgrade details are read from the cache manager, not from actionResult, and
                // VersionChecker receives them together with the application.
                UpGradeInfo upGradeInfo = businessModule.getCacheManager().getUpgrade();
                VersionChecker.checkUpdate(application, upGradeInfo);
            }
        }
    }

}
