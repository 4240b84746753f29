/*
 * Casts a cache task result to DefaultInfo and returns at once when it is null. A non-null result
 * also leaves the module and cache manager untouched.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.DefaultInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class ReadMessageHandler extends BaseCacheTask {

	public ReadMessageHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		// The task name is the simple class name.
		return ReadMessageHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		DefaultInfo info = (DefaultInfo) what.getData();
		if (info == null) {
			return;
		}
		
	}

}
