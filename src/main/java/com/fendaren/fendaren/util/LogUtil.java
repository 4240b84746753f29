/*
 * Sends debug lines under one fixed tag and errors under the caller's tag, which getLogTag can
 * derive from a class's simple name.
 */
package com.fendaren.fendaren.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtil {
    private static final String TAG = "fendaren";

    public static String getLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
