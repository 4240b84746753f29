/*
 * Passes a list result to setMyCircles only when the list is non-null and non-empty. An empty list
 * therefore leaves the stored circles as they were.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class MyCircleCacheTask extends BaseCacheTask {

	public MyCircleCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return MyCircleCacheTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null && list.size() !=0 ) {
			module.getCacheManager().setMyCircles(list);
		}
	}

}
