/*
 * Sends message 10022 to the module for every result and never reads the task data, so null data
 * also triggers it.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class Message10022Handler extends BaseCacheTask {

	public Message10022Handler(BusinessModule module, ActionCallback callback) {
		super(module, callback);

	}

	@Override
	public String getTaskName() {

		// The task name is the simple class name.
		return Message10022Handler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {

		module.sendEmptyMessage(10022);

	}

}
