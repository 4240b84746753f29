package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

public class UserMsgsHandler extends BaseCacheTask {

	public UserMsgsHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {

		return UserMsgsHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(ActionResponse what) {
		UserMsgsInfo obj = (UserMsgsInfo) what.getResult();
		
		// A null result keeps the previously cached messages instead of clearing them.
		if(obj != null){
		   CacheHolder.getCacheManager().setUserMsgsInfo(obj);
		}


	}

}
