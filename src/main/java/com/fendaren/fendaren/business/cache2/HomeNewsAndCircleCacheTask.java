package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;

import java.util.List;
import java.util.Map;

public class HomeNewsAndCircleCacheTask extends BaseCacheTask {

	public HomeNewsAndCircleCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	protected void onPrepare(ActionResult action, TaskResult result) {
		// Only delegates to the base; unlike the list tasks, no cache entry is cleared before the
		// request.
		super.onPrepare(action, result);
	}

	@Override
	public String getTaskName() {
		return HomeNewsAndCircleCacheTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		Map<String, Object> receMap = (Map<String, Object>) result.getData();
		if (receMap != null ) {
			List<HomeNewsInfo> newList = (List<HomeNewsInfo>) receMap.get("key_new_info");
			List circleList = (List) receMap.get("key_my_circle");
			
			// A page is added to the articles gathered so far; a refresh of the list empties them
			// first. The circles are saved as read from the map.
			if (module.getCacheManager().getTopNews() != null) {
				module.getCacheManager().getTopNews().addAll(newList);
			} else {
				module.getCacheManager().setTopNews(newList);
			}
			module.getCacheManager().setMyCircles(circleList);
		}
	}

}
