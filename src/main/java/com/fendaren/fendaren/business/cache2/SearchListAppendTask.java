package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.SearchInfo;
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
		List<SearchInfo> list = (List<SearchInfo>) result.getData();
		if (list != null ) {
			// Appends to the list getSearchList returns; if that is null, the result list goes to
			// setSearchList instead. Null results change nothing.
			if(module.getCacheManager().getSearchList() != null){
				module.getCacheManager().getSearchList().addAll(list);
			}
			else{
				module.getCacheManager().setSearchList(list);
			}

		}
	}

}
