/*
 * Caches nothing. It turns a PostFansInfo result into two bus messages: first 10002 with obj 1,
 * then 10008 carrying the result itself.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.PostFansInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class PostFansNotifyTask extends BaseCacheTask {

	public PostFansNotifyTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return PostFansNotifyTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		
		PostFansInfo info = (PostFansInfo) result.getData();

		Message msg = new Message();
		msg.obj = 1;
		msg.what = 10002;
		messageBus.sendMessage(msg);
		
		// Sent after 10002, and the info object is forwarded as received, even when it is null.
		Message msg2 = new Message();
		msg2.obj = info;
		msg2.what = 10008;
		messageBus.sendMessage(msg2);

	}

}
