/*
 * Stores a circle group result in the cache manager and copies the user's circle nickname from it
 * into the preferences. A null result changes nothing.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CircleGroupAllInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class CircleGroupInfoHandler extends BaseCacheTask {

	public CircleGroupInfoHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return CircleGroupInfoHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		CircleGroupAllInfo obj = (CircleGroupAllInfo) what.getData();

		if (obj != null) {
			// The nickname is read through getUserCircleSet(), so that must be non-null for any
			// non-null result, or this line throws before the cache is updated.
			module.getPreferences().setCircleNickName(obj.getUserCircleSet().getCuNickName());
			module.getCacheManager().setCircleGroupAll(obj);
		}
	    
	}

}
