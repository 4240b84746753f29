/*
 * Sends message 10009 to the module for each result without reading its data. onResponse is
 * overridden with an empty body, so the superclass response handling does not run for this task.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.CirclePostAddCommentMark;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;

public class SimpleNotifyHandler extends BaseCacheTask {
	
	public SimpleNotifyHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return SimpleNotifyHandler.class.getSimpleName();
	}
	
	@Override
	protected void onResponse(ActionResult what, TaskResult res) {
	
	}

	@Override
	public void handleResult(TaskResult what) {
		
		// If the action is not a CirclePostAddCommentMark, this cast throws before the message is
		// sent.
		CirclePostAddCommentMark island = (CirclePostAddCommentMark) what.getAction();
		
		module.sendEmptyMessage(10009);
		
	}
	
}
