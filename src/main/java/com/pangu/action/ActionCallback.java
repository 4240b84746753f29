package com.pangu.action;

import com.pangu.service.ActionException;
import com.pangu.service.action.ActionResult;

/**
 * Receives the end of a request on the main thread. The mark carries the status (0 done, 2 failed);
 * the exception is null on success.
 */
public interface ActionCallback {

    void onActionResult(ActionResult result, ActionException exception, Object extra);
}
