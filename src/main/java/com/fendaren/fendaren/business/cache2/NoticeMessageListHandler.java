/*
 * Cache task that merges a fetched list of MyMessageInfo into the cache manager reached through
 * the inherited module.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.MyMessageInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

/**
 * 消息通知列表: appends each page of notice messages to the unread-messages list of the cache.
 */
public class NoticeMessageListHandler extends BaseCacheTask {

	public NoticeMessageListHandler(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return NoticeMessageListHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		// The unchecked cast expects the payload to be a List of MyMessageInfo, and a null payload
		// skips all the work below.
		List<MyMessageInfo> list = (List<MyMessageInfo>) result.getData();
		if (list != null ) {
			// With no cached list yet, the received list is set as the cache, and otherwise it is
			// appended. Entries therefore build up over calls, and this handler removes no
			// duplicates.
			if(module.getCacheManager().getUnreadMessages() != null){
				module.getCacheManager().getUnreadMessages().addAll(list);
			}
			else{
				module.getCacheManager().setUnreadMessages(list);
			}
		}
	}

}
