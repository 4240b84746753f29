package com.pangu.task;

import android.util.Log;

import com.pangu.AMApplication;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

import java.util.concurrent.Callable;

/**
 * The work around one service call. On the main thread, once the call has answered on the request's
 * worker: onPrepare, the call's outcome, onResponse, then handleResult on success or onError on
 * failure. The callback given here is told the end by the request right after.
 */
public abstract class BaseTask {

    private static final String TAG = "BaseTask";

    /** The application's message bus; tasks post to every registered handler through it. */
    protected final AMApplication messageBus;

    private final ActionCallback callback;

    protected BaseTask(AMApplication application, ActionCallback callback) {
        this.messageBus = application;
        this.callback = callback;
    }

    public abstract String getTaskName();

    /**
     * Before the service call's outcome is taken.
     */
    protected void onPrepare(ActionResult action, TaskResult result) {
    }

    /**
     * After the service call, for every response, before handleResult or onError.
     */
    protected void onResponse(ActionResult action, TaskResult result) {
    }

    /**
     * On success, with the service call's return value in result.getData() (may be null).
     */
    public void handleResult(TaskResult result) {
    }

    /**
     * On failure, with the exception in result.getException().
     */
    protected void onError(TaskResult result) {
    }

    public ActionCallback getCallback() {
        return callback;
    }

    /**
     * Runs the life cycle around serviceCall and leaves the outcome in result: the exception is set
     * when the call or handleResult failed.
     */
    public final void execute(TaskResult result, Callable<Object> serviceCall) {
        ActionResult action = result.getAction();
        onPrepare(action, result);
        try {
            result.setData(serviceCall.call());
        } catch (ActionException e) {
            result.setException(e);
        } catch (Exception e) {
            result.setException(new ActionException(ActionException.CODE_FAILURE, String.valueOf(e)));
        }
        onResponse(action, result);
        if (result.getException() == null) {
            try {
                handleResult(result);
            } catch (RuntimeException e) {
                Log.w(TAG, getTaskName() + " could not handle its result", e);
                result.setException(new ActionException(ActionException.CODE_FAILURE, String.valueOf(e)));
            }
        }
        if (result.getException() != null) {
            onError(result);
        }
    }
}
