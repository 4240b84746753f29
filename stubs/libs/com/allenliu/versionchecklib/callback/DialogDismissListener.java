// Replacement for CheckVersionLib 2.0.x (core API): told when the update dialog is closed without downloading.
package com.allenliu.versionchecklib.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void dialogDismiss(DialogInterface dialog);
}
