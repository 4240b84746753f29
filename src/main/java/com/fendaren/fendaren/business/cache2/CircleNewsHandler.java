/*
 * Stores a single circle news item from a cache task result in the cache manager. A null result
 * leaves the earlier item in place.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class CircleNewsHandler extends BaseCacheTask {

	public CircleNewsHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return CircleNewsHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		CircleNewsInfo obj = (CircleNewsInfo) what.getData();

		if (obj != null) {
			module.getCacheManager().setCircleNewsItem(obj);
		}

	}

}
