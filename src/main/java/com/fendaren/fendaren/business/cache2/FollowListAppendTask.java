package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class FollowListAppendTask extends BaseCacheTask {

	public FollowListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return FollowListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null ) {
			// Appends to the list getMyPosts returns; if that is null, the result list goes to
			// setMyPosts. Null results change nothing.
			if(module.getCacheManager().getMyPosts() != null){ 
				module.getCacheManager().getMyPosts().addAll(list);
			}
			else{
				module.getCacheManager().setMyPosts(list);
			}

		}
	}

}
