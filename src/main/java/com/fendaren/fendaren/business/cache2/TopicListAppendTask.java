package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class TopicListAppendTask extends BaseCacheTask {

	public TopicListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return TopicListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null ) {
			// Appends to the list getCirclePosts returns; if that is null, the result list goes to
			// setCirclePosts. Null results change nothing.
			if(module.getCacheManager().getCirclePosts() != null){ 
				module.getCacheManager().getCirclePosts().addAll(list);
			}
			else{
				module.getCacheManager().setCirclePosts(list);
			}
		}
	}

}
