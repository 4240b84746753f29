/*
 * Cache task named after its own class whose result handling only casts the payload to DefaultInfo
 * and returns, storing nothing.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.DefaultInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class ReplacePhoneHandler extends BaseCacheTask {

	public ReplacePhoneHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return ReplacePhoneHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		// A payload of any other type throws ClassCastException here, while null simply returns
		// early.
		DefaultInfo info = (DefaultInfo) what.getData();
		if (info == null) {
			return;
		}
		
	}

}
