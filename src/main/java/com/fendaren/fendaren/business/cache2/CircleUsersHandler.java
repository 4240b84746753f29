/*
 * Takes the circle user collection from a circle group result and stores it in the cache manager.
 * A null result leaves the stored users unchanged.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CircleGroupAllInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class CircleUsersHandler extends BaseCacheTask {

	public CircleUsersHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return CircleUsersHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		CircleGroupAllInfo obj = (CircleGroupAllInfo) what.getData();

		if (obj != null) {
			// Only getCricleUsers() is read; the rest of the group result is not cached here.
			module.getCacheManager().setCircleUsers(obj.getCricleUsers());
		}

	}

}
