/*
 * Sends message 10007 to the module for every result without reading the task data.
 * PostFansHandler sends the same code with a PostFansInfo attached.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class MessageIdHandler extends BaseCacheTask {

	public MessageIdHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		return MessageIdHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {

		module.sendEmptyMessage(10007);

	}

}
