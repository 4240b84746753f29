/*
 * Stores a RachargeInfo result through setRecharge on the cache manager. A null result leaves the
 * cache unchanged, and construction and error handling come from BaseCacheTask.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.RachargeInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class RechargeCacheTask extends BaseCacheTask {

	public RechargeCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return RechargeCacheTask.class.getSimpleName();
	}

	
	@Override
	public void handleResult(TaskResult result) {
		
		RachargeInfo info = (RachargeInfo) result.getData();
		
		if (info != null ) {
			module.getCacheManager().setRecharge(info);
		}
	}

}
