package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class NewsListAppendTask extends BaseCacheTask {

	public NewsListAppendTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return NewsListAppendTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		List<HomeNewsInfo> list = (List<HomeNewsInfo>) result.getData();
		if (list != null ) {
			// Appends to the list getRecommendNews returns; if that is null, the result list goes to
			// setRecommendNews instead. Null results change nothing.
			if(module.getCacheManager().getRecommendNews() != null){
				module.getCacheManager().getRecommendNews().addAll(list);
			}
			else{
				module.getCacheManager().setRecommendNews(list);
			}
		}
	}

}
