/*
 * After a registration result, caches the RegistInfo and writes login state "1", the user id and
 * the token into preferences. A null result changes nothing.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.RegistInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class RegistHandler extends BaseCacheTask {

	public RegistHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		return RegistHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		RegistInfo obj = (RegistInfo) what.getData();

		if (obj != null) {
			module.getCacheManager().setRegist(obj);

			UserPrefs prefs = module.getPreferences();
			// TouristLoginHandler writes "0" to this same state for tourist sessions.
			prefs.setLoginState("1");
			prefs.setUserId(obj.getId());
			prefs.setToken(obj.getToken());

		}

	}

}
