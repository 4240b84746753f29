/*
 * Stores a user messages result in the cache manager, replacing the earlier value. A null result
 * is skipped, so the earlier value stays; unlike CacheListHandler, nothing is appended.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class UserMsgsHandler extends BaseCacheTask {

	public UserMsgsHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		return UserMsgsHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		UserMsgsInfo obj = (UserMsgsInfo) what.getData();
		
		if(obj != null){
		   module.getCacheManager().setUserMsgs(obj);
		}


	}

}
