package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class ReplyListAppendTask extends BaseCacheTask {

	public ReplyListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return ReplyListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List list = (List) result.getData();
		if (list != null ) {
			// Appends to the list getMyReplies returns; if that is null, the result list goes to
			// setMyReplies. Null results change nothing.
			if(module.getCacheManager().getMyReplies() != null){ 
				module.getCacheManager().getMyReplies().addAll(list);
			}
			else{
				module.getCacheManager().setMyReplies(list);
			}

		}
	}

}
