/*
 * Sets the cache manager's current post detail to the task result, so a null result clears a
 * detail stored by an earlier call.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class CirclePostDetailCacheHandler extends BaseCacheTask {
	
	public CirclePostDetailCacheHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return CirclePostDetailCacheHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		CirclePostDetailInfo obj = (CirclePostDetailInfo) what.getData();

		// Both branches pass the same value. The cast gives the null argument the
		// CirclePostDetailInfo type, for overload resolution.
		if (obj == null) {
			module.getCacheManager().setCurrentPostDetail((CirclePostDetailInfo) null);
		}else{
			module.getCacheManager().setCurrentPostDetail(obj);
		}
		
	}
	
}
