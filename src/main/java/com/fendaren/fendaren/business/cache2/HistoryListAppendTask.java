package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class HistoryListAppendTask extends BaseCacheTask {

	public HistoryListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return HistoryListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null ) {
			// Appends to the list getFollowedDynamics returns; if that is null, the result list goes to
			// setFollowedDynamics. Null results change nothing.
			if(module.getCacheManager().getFollowedDynamics() !=null){
				module.getCacheManager().getFollowedDynamics().addAll(list);
			}
			else{
				module.getCacheManager().setFollowedDynamics(list);
			}
		}
	}

}
