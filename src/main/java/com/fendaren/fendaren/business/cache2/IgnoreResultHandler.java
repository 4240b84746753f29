/*
 * A cache task whose handleResult does nothing, so a result routed here updates no cache and sends
 * no message. onResponse is inherited without an override.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

/*
 * 什么都不处理的请求处理器
 * */
public class IgnoreResultHandler extends BaseCacheTask {
	
	public IgnoreResultHandler(BusinessModule module, ActionCallback callback) {
		
		super(module, callback);
		
	}

	@Override
	public String getTaskName() {
		
		// The task name is the simple class name.
		return IgnoreResultHandler.class.getSimpleName();
		
	}

	@Override
	public void handleResult(TaskResult what) {

	}
	
}
