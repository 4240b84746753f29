package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class CircleListSaveTask extends BaseCacheTask {

	public CircleListSaveTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return CircleListSaveTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		// A null result saves nothing; an empty list is still passed to setDynamics.
		List list = (List) result.getData();
		if (list != null ) {
			module.getCacheManager().setDynamics(list);
		}
	}

}
