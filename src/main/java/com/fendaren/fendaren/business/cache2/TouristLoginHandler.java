package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.TouristsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

public class TouristLoginHandler extends BaseCacheTask {

	public TouristLoginHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {
		return TouristLoginHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(ActionResponse what) {
		TouristsInfo obj = (TouristsInfo) what.getResult();

		if (obj == null) {
			return;
		}

		CacheHolder.getCacheManager().setTouristsInfo(obj);
		UserPrefs prefs = new UserPrefs(module);
	    // A tourist gets login state "0", while RegistHandler stores "1". The tourist's id and
	    // nickname then fill the user id and name slots.
	    prefs.setLoginState("0");
	    prefs.setUserId(obj.getId());
	    prefs.setUserName(obj.getUbiNickName());

	}

}
