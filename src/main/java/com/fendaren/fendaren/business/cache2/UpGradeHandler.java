package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UpGradeInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

public class UpGradeHandler extends BaseCacheTask {

	public UpGradeHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {

		return UpGradeHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(ActionResponse what) {
		UpGradeInfo obj = (UpGradeInfo) what.getResult();

		// A null result leaves any previously cached upgrade info in place rather than clearing
		// it.
		if (obj == null) {
			return;
		}

		CacheHolder.getCacheManager().setUpGradeInfo(obj);

	}

}
