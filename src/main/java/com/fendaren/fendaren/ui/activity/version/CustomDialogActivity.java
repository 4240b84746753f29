/*
 * Version dialog screen used for forced upgrades: it registers itself for download and dismiss
 * callbacks and ignores every download callback. On dismiss it ends the app when the version
 * parameters mark the update as forced.
 */
package com.fendaren.fendaren.ui.activity.version;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;

import java.io.File;

public class CustomDialogActivity extends VersionDialogActivity implements APKDownloadListener, DialogDismissListener {
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setApkDownloadListener(this);
        setDialogDismissListener(this);
    }

    @Override
    public void onDownloading(int dialogId) {
    }

    @Override
    public void onDownloadFail() {
    }

    @Override
    public void onDownloadSuccess(File file) {
    }

    @Override
    public void dialogDismiss(DialogInterface dialog) {
        exitIfForced();
    }

    private void exitIfForced() {
        // VersionChecker sets isForceUpdate to true when appIsForcedUp equals 1; getBoolean gives
        // false when the key is absent.
        if (getVersionParamBundle().getBoolean("isForceUpdate")) {
            finish();
            System.exit(0);
        }
    }
}
