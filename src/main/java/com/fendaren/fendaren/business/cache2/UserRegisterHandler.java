/*
 * After a register result, caches the UserInfo and copies its phone number, id, nickname and head
 * picture into preferences, then sends message 10014. A null result does none of these.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.UserPrefs;
import com.fendaren.fendaren.business.bean.UserInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class UserRegisterHandler extends BaseCacheTask {

	public UserRegisterHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return UserRegisterHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {
		UserInfo obj = (UserInfo) what.getData();

		if (obj != null) {

			module.getCacheManager().setUser(obj);

			UserPrefs prefs = module.getPreferences();

			prefs.setUserTel(obj.getUbiTel());
			prefs.setUserId(obj.getId());
			prefs.setUserName(obj.getUbiNickName());
			prefs.setUserIcon(obj.getUbiHeadSculpture());

			// The message is built only after all four preference writes, so the preferences are
			// already updated when it is sent; it carries no object.
			Message okMsg = new Message();
			okMsg.what = 10014;
			module.sendMessage(okMsg);

		}

	}

}
