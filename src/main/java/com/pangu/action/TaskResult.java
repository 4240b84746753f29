package com.pangu.action;

import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

/**
 * What one request gave: the service method's return value on success, the exception on failure,
 * and the mark the request ran for.
 */
public class TaskResult {

    private final ActionResult action;
    private Object data;
    private ActionException exception;

    public TaskResult(ActionResult action) {
        this.action = action;
    }

    public ActionResult getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Null on success.
     */
    public ActionException getException() {
        return exception;
    }

    public void setException(ActionException exception) {
        this.exception = exception;
    }
}
