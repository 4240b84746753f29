/*
 * Update prompt dialog that sends the user to the store page for this package. Because
 * isExitAllowed returns false, the cancel button and the back key just dismiss it. The confirm
 * button opens the store when a network is available and otherwise does nothing. Outside touches
 * do not cancel it, and a cancel listener set on it is also kept in cancelListener.
 */
package com.fendaren.fendaren.ui.activity.version;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendaren.fendaren.MainApplication;
import com.fendaren.fendaren.R;
import com.fendaren.fendaren.util.DateUtil;

public class UpdateDialog extends Dialog {
    DialogInterface.OnCancelListener cancelListener;
    private Context context;

    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView contentView;
    private String downloadUrl;

    public UpdateDialog(Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.downloadUrl = "market://details?id=" + context.getPackageName();
        ((MainApplication) this.context.getApplicationContext()).getBusinessModule();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.update_dialog);
        this.setCanceledOnTouchOutside(false);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
        cancelButton = (Button) findViewById(R.id.dialog_cancel);
        titleView = (TextView) findViewById(R.id.tittle);
        contentView = (TextView) findViewById(R.id.content);
        // With isExitAllowed false the cancel button keeps its layout text.
        if (isExitAllowed()) {
            cancelButton.setText(context.getString(R.string.exit));
        }
        titleView.setText("Version: " + DateUtil.getVersionName(context));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DateUtil.isNetworkAvailable(context)) {
                    startDownload();
                } else {
                    if (isExitAllowed()) {
                        System.exit(0);
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExitAllowed()) {
                    System.exit(0);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns a constant false, so every exit branch in the click handlers is skipped.
     */
    private boolean isExitAllowed() {
        return false;
    }
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        super.setOnCancelListener(listener);
    }


    private void startDownload() {
        openStore(downloadUrl);
    }

    private void openStore(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The flag is required when context is not an Activity; setClassName pins the intent to
        // that package's activity, so startActivity throws if it is not installed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        context.startActivity(intent);
    }


    /**
     * Consumes every key by returning true; back runs the cancel button's click, which here
     * dismisses the dialog; callOnClick needs API level 15.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelButton.callOnClick();
        }
        return true;
    }

}
