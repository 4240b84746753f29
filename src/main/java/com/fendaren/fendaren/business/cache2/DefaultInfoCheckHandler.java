package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.DefaultInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

public class DefaultInfoCheckHandler extends BaseCacheTask {

	public DefaultInfoCheckHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {
		return DefaultInfoCheckHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(ActionResponse what) {
		DefaultInfo info = (DefaultInfo) what.getResult();
		if (info == null) {
			return;
		}
		
	}

}
