package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.MyMessageInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class SearchListAppendTask extends BaseCacheTask {

	public SearchListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return SearchListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List<MyMessageInfo> list = (List<MyMessageInfo>) result.getData();
		if (list != null ) {
			// Appends to the list getPendingMessages returns; if that is null, the result list goes to
			// setPendingMessages instead. Null results change nothing.
			if(module.getCacheManager().getPendingMessages() != null){
				module.getCacheManager().getPendingMessages().addAll(list);
			}
			else{
				module.getCacheManager().setPendingMessages(list);
			}

		}
	}

}
