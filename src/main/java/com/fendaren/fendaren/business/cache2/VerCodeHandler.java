/*
 * Casts a verification code result to VerCode and returns on null. Neither branch stores or sends
 * anything, so the code is not kept in the cache.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.VerCode;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class VerCodeHandler extends BaseCacheTask {

	public VerCodeHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);

	}

	@Override
	public String getTaskName() {

		return VerCodeHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		VerCode obj = (VerCode) what.getData();

		if (obj == null) {
			return;
		}

	}

}
