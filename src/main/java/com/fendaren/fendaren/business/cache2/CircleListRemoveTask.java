/*
 * Passes a list result to removeCircleList on the cache manager. A null result does nothing, while
 * an empty list is still passed on.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class CircleListRemoveTask extends BaseCacheTask {

	public CircleListRemoveTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return CircleListRemoveTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null ) {
			module.getCacheManager().removeCircleList(list);
		}
	}

}
