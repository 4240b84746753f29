package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CommendPointInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

import java.util.HashMap;
import java.util.List;

public class CommendPointHandler extends BaseCacheTask {

	public CommendPointHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {

		return CommendPointHandler.class.getSimpleName();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(ActionResponse what) {
		HashMap<String, Object> obj = (HashMap<String, Object>) what.getResult();

		// A null result clears the info and the like users. The commend point users written below
		// keep their earlier value.
		if (obj == null) {
			CacheHolder.getCacheManager().setCommendPointInfo((CommendPointInfo) null);
			CacheHolder.getCacheManager().setLikeUsers(null);
		} else {
			// A missing key stores null for that value.
			CommendPointInfo info = (CommendPointInfo) obj.get("key_value_info");
			CacheHolder.getCacheManager().setCommendPointInfo(info);
			
			List userinfo = (List) obj.get("key_value_user_info");
			CacheHolder.getCacheManager().setCommendPointUsers(userinfo);
		}
	}

}
