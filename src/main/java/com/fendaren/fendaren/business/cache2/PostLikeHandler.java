/*
 * Unpacks a like result map into the like info under key_value_info and a user list under
 * key_value_user_info. Both are stored in the cache manager, then message 10015 is posted with the
 * like info.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostItemLikeInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.HashMap;
import java.util.List;

public class PostLikeHandler extends BaseCacheTask {

	public PostLikeHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		return PostLikeHandler.class.getSimpleName();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(TaskResult what) {
		HashMap<String, Object> obj = (HashMap<String, Object>) what.getData();

		if (obj == null) {
			// A null map only clears the like info; the user points and the message are skipped,
			// so listeners for 10015 hear only of non-null maps.
			module.getCacheManager().setPostItemLike((CirclePostItemLikeInfo) null);
		} else {
			CirclePostItemLikeInfo info = (CirclePostItemLikeInfo) obj
					.get("key_value_info");
			module.getCacheManager().setPostItemLike(info);

			List userinfo = (List) obj
					.get("key_value_user_info");
			// The user list is stored through setPostItemUserPoints, not the
			// setPostItemUserPointsB slot that CommendPointHandler writes.
			module.getCacheManager().setPostItemUserPoints(userinfo);

			Message msg = new Message();
			msg.what = 10015;
			// The message carries the like info, which is null when the map lacks key_value_info.
			msg.obj = info;
			module.sendMessage(msg);
		}
	}

}
