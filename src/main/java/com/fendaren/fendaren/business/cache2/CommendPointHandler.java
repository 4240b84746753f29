/*
 * Splits a map result into a CommendPointInfo under key_value_info and a user list under
 * key_value_user_info, and stores each in the cache manager.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CommendPointInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.HashMap;
import java.util.List;

public class CommendPointHandler extends BaseCacheTask {

	public CommendPointHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		return CommendPointHandler.class.getSimpleName();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(TaskResult what) {
		HashMap<String, Object> obj = (HashMap<String, Object>) what.getData();

		// A null result clears the info and the commend point users.
		if (obj == null) {
			module.getCacheManager().setCommendPoint((CommendPointInfo) null);
			module.getCacheManager().setPostItemUserPointsB(null);
		} else {
			// A missing key yields null, so a map lacking either entry clears that value rather
			// than keeping an earlier one.
			CommendPointInfo info = (CommendPointInfo) obj.get("key_value_info");
			module.getCacheManager().setCommendPoint(info);
			
			List userinfo = (List) obj.get("key_value_user_info");
			// The users go to setPostItemUserPointsB. This is a different slot from the
			// setPostItemUserPoints that PostLikeHandler writes.
			module.getCacheManager().setPostItemUserPointsB(userinfo);
		}
	}

}
