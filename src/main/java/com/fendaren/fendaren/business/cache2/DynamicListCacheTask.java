/*
 * Stores a DynamicListInfo result through setDynamicList. A null result leaves the cache
 * untouched, and construction and error handling come from BaseCacheTask.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.DynamicListInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class DynamicListCacheTask extends BaseCacheTask{

	public DynamicListCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return DynamicListCacheTask.class.getSimpleName();
	}
	
	@Override
	public void handleResult(TaskResult result) {
		DynamicListInfo list = (DynamicListInfo) result.getData();
		
		if (list != null ) {
			module.getCacheManager().setDynamicList(list);
		}
	}
}
