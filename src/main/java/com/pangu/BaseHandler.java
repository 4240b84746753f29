package com.pangu;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler of the application's messages; it runs on the main thread.
 */
public class BaseHandler extends Handler {

    public BaseHandler() {
        super(Looper.getMainLooper());
    }
}
