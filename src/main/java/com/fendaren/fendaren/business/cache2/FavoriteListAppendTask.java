package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class FavoriteListAppendTask extends BaseCacheTask {

	public FavoriteListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return FavoriteListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null ) {
			// Appends to the list getCollectedPosts returns; if that is null, the result list goes
			// to setCollectedPosts. Null results change nothing.
			if(module.getCacheManager().getCollectedPosts() !=null){
				module.getCacheManager().getCollectedPosts().addAll(list);
			}
			else{
				module.getCacheManager().setCollectedPosts(list);
			}
		}
	}

}
