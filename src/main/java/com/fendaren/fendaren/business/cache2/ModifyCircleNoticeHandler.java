/*
 * Handles a DefaultInfo result without touching the cache. The cast throws ClassCastException for
 * other data types, and a null result returns early.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.DefaultInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class ModifyCircleNoticeHandler extends BaseCacheTask {

	public ModifyCircleNoticeHandler(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return ModifyCircleNoticeHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		DefaultInfo info5 = (DefaultInfo) result.getData();
		
		if(info5 == null) return;
	}
	
}
