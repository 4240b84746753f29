package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.Island;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;
import com.pangu.action.core.ActionResult;

public class SimpleNotifyHandler extends BaseCacheTask {
	
	public SimpleNotifyHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {
		return SimpleNotifyHandler.class.getSimpleName();
	}
	
	@Override
	protected void onResponse(ActionResult what, ActionResponse res) {
	
	}

	@Override
	public void handleResult(ActionResponse what) {
		
		Island island = (Island) what.getRequest();
		
		// 10009 is sent regardless of the result.
		module.sendEmptyMessage(10009);
		
	}
	
}
