/*
 * Base class for the cache tasks. It keeps the BusinessModule whose cache manager the subclasses
 * write to and hands the module's application and the callback to BaseTask.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.task.BaseTask;

/**
 * 存储任务基类
 * 
 */
public abstract class BaseCacheTask extends BaseTask {

	protected BusinessModule module;

	public BaseCacheTask(BusinessModule module,ActionCallback callback) {
		super(module.getAMApplication(), callback);
		this.module = module;
	}

	@Override
	protected void onError(TaskResult result) {
		// Exception code 7 sends the empty message 10013 on the bus; a result with no exception,
		// or with any other code, gets no further handling here.
		if (result.getException() != null) {
			int exCode = result.getException().getExCode();
			if (exCode == 7) {
				messageBus.sendEmptyMessage(10013);
				return;
			}
		}
	}

}
