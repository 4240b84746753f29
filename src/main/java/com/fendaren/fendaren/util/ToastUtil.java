/*
 * Shows toasts from any thread by posting the work to a main-looper Handler. The shared-toast
 * methods reuse one static Toast: a later message overwrites the text and duration of the current
 * one instead of queueing another. The last two methods create a fresh Toast on the calling thread
 * with the caller's context.
 */
package com.fendaren.fendaren.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fendaren.fendaren.MainApplication;

/**
 * <p>
 * Singleton Toast Util with context
 *
 */

public class ToastUtil {

    /**
     * Bound to the main looper at class load, so posted runnables always run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily from the application context on first use, then kept for the life of the
     * process.
     */
    private static Toast toast = null;

    private static Object toastLock = new Object();

    public static void showToast(final String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showToastResId(final int resId) {
        showToastResWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(final CharSequence message, final int duration) {
        // A null or empty message is only logged and no toast is shown. The resource-id variant
        // has no such check.
        if (message == null || message.equals(""))
            LogUtil.d("[ToastUtil] response message is null.");
        else
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The lock serialises the create-or-reuse step on the single shared toast.
                    synchronized (toastLock) {
                        if (toast != null) {
                            toast.setText(message);
                            toast.setDuration(duration);
                        } else {
                            toast = Toast.makeText(MainApplication.getInstance(), message,
                                    duration);
                        }
                        toast.show();
                    }
                }
            });
    }

    public static void showToastResWithDuration(final int resId, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (toastLock) {
                    if (toast != null) {
                        toast.setText(resId);
                        toast.setDuration(duration);
                    } else {
                        toast = Toast.makeText(MainApplication.getInstance(), resId, duration);
                    }
                    toast.show();
                }
            }
        });
    }

    /**
     * These are not posted to the main handler and do not use the shared toast, so repeated calls
     * stack separate toasts.
     */
    public static void showShortToastResId(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }


    public static void showLongToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
