/*
 * Base activity that binds ButterKnife views whenever a layout is set, reports resume and pause to
 * the MobclickAgent analytics agent, and offers one reusable progress dialog and a translucent
 * status bar setup. setContentView binds views right after inflation, while setContentViewRaw sets
 * the layout without binding. The progress dialog is created on first show and reused afterwards.
 */
package com.fendaren.fendaren.ui.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.ui.statusbar.StatusBarUtils;
import com.pangu.ui.AActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AActivity<MainApplication> {
    private ProgressDialog progressDialog;

    @Override
    public void setContentView(int layoutRes) {
        super.setContentView(layoutRes);
        // Binding must follow super.setContentView, because ButterKnife looks up views in the
        // layout that was just inflated.
        bindViews();
    }

    public void setContentViewRaw(int layoutRes) {
        super.setContentView(layoutRes);
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showProgressDialog(String msg) {
        // Created once and kept, so later calls only change the message and show the same dialog
        // again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgressDrawable(getResources().getDrawable(R.color.deep_blue));
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if showProgressDialog was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void setupStatusBar() {
        // The translucent status flag exists only from KitKat (API 19) on; older devices skip it
        // and go straight to StatusBarUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusFlag(true);
        }
        StatusBarUtils.init(this);
        StatusBarUtils.setStatusBarMode(this, true);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves every other window flag as
            // it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the params take effect only once they are passed back to the window.
        win.setAttributes(winParams);
    }


}
