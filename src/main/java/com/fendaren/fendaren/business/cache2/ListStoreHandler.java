/*
 * Replaces the cache manager's post detail list with a list returned by a cache task, and keeps
 * the stored list when the result is null. No page info or message is involved.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class ListStoreHandler extends BaseCacheTask {

	public ListStoreHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);

	}

	@Override
	public String getTaskName() {

		return ListStoreHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		
        List obj = (List) what.getData();

		if (obj != null) {
			module.getCacheManager().setPostDetailList(obj);
		}

	}

}
