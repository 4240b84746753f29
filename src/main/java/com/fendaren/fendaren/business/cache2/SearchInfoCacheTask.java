package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.SearchInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class SearchInfoCacheTask extends BaseCacheTask {
	
	public SearchInfoCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}
	
	@Override
	public String getTaskName() {
		return SearchInfoCacheTask.class.getSimpleName();
	}
	
	
	@Override
	public void handleResult(TaskResult result) {
		
		SearchInfo info = (SearchInfo) result.getData();
		
		// Null results save nothing; otherwise the SearchInfo goes to setHotSearchInfo, not to the
		// search history.
		if (info != null ) {
			module.getCacheManager().setHotSearchInfo(info);
		}
	}
	
}
