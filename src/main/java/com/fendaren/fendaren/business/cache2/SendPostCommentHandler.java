/*
 * Cache task keyed by its own simple class name, and its empty handleResult means no result data
 * is kept by this handler.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class SendPostCommentHandler extends BaseCacheTask {

	public SendPostCommentHandler(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return SendPostCommentHandler.class.getSimpleName();
	}

	/**
	 * Ignores the result; failures still go through the base onError.
	 */
	@Override
	public void handleResult(TaskResult result) {
		
	}
}
