/*
 * Stores an upgrade result in the cache manager. On null it returns early, so an earlier stored
 * upgrade is kept rather than cleared.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class UpGradeHandler extends BaseCacheTask {

	public UpGradeHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		// The task name is the simple class name.
		return UpGradeHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		UpGradeInfo obj = (UpGradeInfo) what.getData();

		if (obj == null) {
			return;
		}

		module.getCacheManager().setUpgrade(obj);

	}

}
