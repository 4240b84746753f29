package com.fendaren.fendaren.ui.activity.version;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.allenliu.versionchecklib.a.a_2;
import com.allenliu.versionchecklib.a.c;
import com.allenliu.versionchecklib.core.VersionDialogActivity;

import java.io.File;

public class CustomDialogActivity extends VersionDialogActivity implements a_2,c {
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The casts pick the overload, since this class implements both a_2 and c.
        a((a_2)this);
        a((c) this);
    }

    @Override
    public void a(int dialogId) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(File file) {
    }

    @Override
    public void a(DialogInterface dialog) {
        exitIfForced();
    }

    private void exitIfForced() {
        // The key matches the one VersionChecker puts in its bundle for forced upgrades.
        // System.exit ends the whole process, not just this screen.
        if (h().getBoolean("isForceUpdate")) {
            finish();
            System.exit(0);
        }
    }
}
