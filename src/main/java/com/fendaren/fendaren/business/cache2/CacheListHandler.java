/*
 * Adds a list returned by a cache task to the cache manager's message list. When no list is stored
 * yet, the result itself is handed over instead; a null result is ignored.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class CacheListHandler extends BaseCacheTask {

	public CacheListHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return CacheListHandler.class.getSimpleName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(TaskResult what) {
		List obj = (List) what.getData();

		if (obj != null) {
			
			// Appending keeps earlier results, so repeated calls grow the list. The null check
			// avoids calling addAll on a missing list, and on the first result setMyMessages
			// stores it instead.
			if(module.getCacheManager().getMyMessages() != null){
				module.getCacheManager().getMyMessages().addAll(obj);
			}else{
				module.getCacheManager().setMyMessages(obj);
			}
		}
 }

}
