/*
 * Wraps a styled dialog built from view_loading_dialog that tapping outside cannot close.
 * showMessage sets the text and shows the dialog, and release dismisses it only while it is
 * showing.
 */
package com.fendaren.fendaren.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fendaren.fendaren.R;

/**
 * A small spinner dialog with a message.
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.view_loading_dialog);
        setCanceledOnTouchOutside(false);
        // Looked up once here, so each showMessage call only sets text.
        messageView = (TextView) findViewById(R.id.loadingMessage);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }

    /**
     * Closes the dialog when its owner goes away.
     */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
