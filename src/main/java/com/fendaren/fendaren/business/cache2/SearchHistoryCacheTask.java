/*
 * Stores a SearchInfo result from a finished task in the cache manager. Construction and error
 * handling come from BaseCacheTask.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.SearchInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class SearchHistoryCacheTask extends BaseCacheTask {

	public SearchHistoryCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return SearchHistoryCacheTask.class.getSimpleName();
	}

	
	@Override
	public void handleResult(TaskResult result) {
		
		// A result of any other type throws ClassCastException at this cast, before the null check
		// below.
		SearchInfo info = (SearchInfo) result.getData();
		
		// Null results save nothing; a non-null SearchInfo is stored through setSearchInfo
		// rather than setHotSearchInfo.
		if (info != null ) {
			module.getCacheManager().setSearchInfo(info);
		}
	}

	
}
