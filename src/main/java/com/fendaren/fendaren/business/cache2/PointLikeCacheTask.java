/*
 * Stores a like/dislike result and announces it. A non-null PointLikeOrDownInfo goes to
 * setPointLikeOrDown, and message 10016 carrying the result is sent either way.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

/**
 * 
* <p> 点赞, 点踩
 */

public class PointLikeCacheTask extends BaseCacheTask {

	public PointLikeCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return PointLikeCacheTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		PointLikeOrDownInfo plinfo = (PointLikeOrDownInfo) result.getData();
		if (plinfo != null ) {
			module.getCacheManager().setPointLikeOrDown(plinfo);
		}
		// The message is sent even for a null result, in which case obj is null and listeners must
		// cope with that.
		Message msg = new Message();
		msg.what = 10016;
		msg.obj = plinfo;
		messageBus.sendMessage(msg);
	}
}
