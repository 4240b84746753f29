/*
 * Forwards a fans result to the module as message 10007, with the PostFansInfo as its object, and
 * does not cache it. A null result is sent as a null object.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.PostFansInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class PostFansHandler extends BaseCacheTask {

	public PostFansHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);

	}

	@Override
	public String getTaskName() {

		return PostFansHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		PostFansInfo obj = (PostFansInfo) what.getData();
		
		Message msg = new Message();
		msg.obj = obj;
		msg.what = 10007;
		module.sendMessage(msg);

	}

}
