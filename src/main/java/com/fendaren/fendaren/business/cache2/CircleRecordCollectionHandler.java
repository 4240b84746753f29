/*
 * Cache task named after its own simple class name whose handleResult is empty, so finishing this
 * task changes no cached state through this handler.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class CircleRecordCollectionHandler extends BaseCacheTask {

	public CircleRecordCollectionHandler(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return CircleRecordCollectionHandler.class.getSimpleName();
	}

	/**
	 * Ignores the result; failures still go through the base onError.
	 */
	@Override
	public void handleResult(TaskResult result) {
		
	}
}
