/*
 * Registers a handler with the application in onCreate and removes it in onDestroy, so messages
 * the application sends reach this activity's handleMessage only between those two calls.
 */
package com.pangu.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.pangu.AMApplication;
import com.pangu.BaseHandler;

/**
 * Base activity: holds the application and receives the application's messages in handleMessage
 * while it exists.
 */
public class AActivity<A extends AMApplication> extends AppCompatActivity {

    protected A application;

    private BaseHandler messageHandler;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        application = (A) getApplication();
        super.onCreate(savedInstanceState);
        messageHandler = new BaseHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Forwards to the activity's overridable hook, whose default ignores the message.
                AActivity.this.handleMessage(msg);
            }
        };
        application.addHandler(messageHandler);
    }

    @Override
    protected void onDestroy() {
        // The handler is null only if onCreate never created it, and then nothing was registered
        // to remove.
        if (messageHandler != null) {
            application.removeHandler(messageHandler);
        }
        super.onDestroy();
    }

    /**
     * A message sent through the application.
     */
    public void handleMessage(Message msg) {
    }
}
