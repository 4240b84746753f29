/*
 * Reads a CirclePostDetailInfo from a cache task result and returns when it is null. Either way,
 * handleResult changes nothing in the module or its caches.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class CirclePostDetailCheckHandler extends BaseCacheTask {
	
	public CirclePostDetailCheckHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		// The task name is the simple class name.
		return CirclePostDetailCheckHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		CirclePostDetailInfo obj = (CirclePostDetailInfo) what.getData();

		if (obj == null) {
			return;
		}
		
	}
	
}
