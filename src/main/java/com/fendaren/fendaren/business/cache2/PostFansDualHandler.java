/*
 * Turns a fans result into two module messages, in this order: first 10004 with the integer 1 as
 * its object, then 10008 carrying the PostFansInfo, which is sent even when null.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.PostFansInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class PostFansDualHandler extends BaseCacheTask {

	public PostFansDualHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);

	}

	@Override
	public String getTaskName() {

		return PostFansDualHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		PostFansInfo obj = (PostFansInfo) what.getData();
		
		// A new Message is built for each send, since a Message must not be reused once it has
		// been sent.
		Message msg = new Message();
		msg.obj = 1;
		msg.what = 10004;
		module.sendMessage(msg);
		
		Message msgp = new Message();
		msgp.obj = obj;
		msgp.what = 10008;
		module.sendMessage(msgp);

	}

}
