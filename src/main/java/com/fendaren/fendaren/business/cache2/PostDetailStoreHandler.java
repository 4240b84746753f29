/*
 * Stores a post detail result as the cache manager's reply post detail, which is separate from the
 * current post detail set by CirclePostDetailCacheHandler. A null result keeps the earlier reply
 * detail.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class PostDetailStoreHandler extends BaseCacheTask {

	public PostDetailStoreHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {

		return PostDetailStoreHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(TaskResult what) {
		CirclePostDetailInfo obj = (CirclePostDetailInfo) what.getData();

		if (obj != null) {
			module.getCacheManager().setReplyPostDetail(obj);
		}

	}

}
