/*
 * Stores a single HomeNewsInfo result through setNewsItem on the cache manager. A null result
 * changes nothing, and errors are handled by BaseCacheTask.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class HomeNewsCacheTask extends BaseCacheTask {

	public HomeNewsCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return HomeNewsCacheTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		HomeNewsInfo newInfo = (HomeNewsInfo) result.getData();
		if (newInfo != null ) {
			module.getCacheManager().setNewsItem(newInfo);
		}
	}

}
