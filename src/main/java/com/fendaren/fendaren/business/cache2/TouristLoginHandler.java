/*
 * Handles a tourist login result by caching the TouristsInfo and writing login state "0", the
 * tourist id and the nickname into preferences. A null result returns before any change.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.TouristsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class TouristLoginHandler extends BaseCacheTask {

	public TouristLoginHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return TouristLoginHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		TouristsInfo obj = (TouristsInfo) what.getData();

		if (obj == null) {
			return;
		}

		module.getCacheManager().setTourists(obj);
		UserPrefs prefs = module.getPreferences();
	    // State "0" tells tourist sessions apart from the "1" that RegistHandler writes; no token
	    // is stored here.
	    prefs.setLoginState("0");
	    prefs.setUserId(obj.getId());
	    prefs.setUserName(obj.getUbiNickName());

	}

}
