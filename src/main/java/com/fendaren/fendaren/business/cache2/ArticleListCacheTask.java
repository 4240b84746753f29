/*
 * Refreshes the member-detail cache for one MemberRequestMark. onPrepare drops whatever is stored
 * under the action before the request runs. handleResult then stores the new page under the same
 * action and also as the current member-details list.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.MemberRequestMark;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;

import java.util.HashMap;
import java.util.List;

public class ArticleListCacheTask extends BaseCacheTask {

	public ArticleListCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return ArticleListCacheTask.class.getSimpleName();
	}

	@Override
	protected void onPrepare(ActionResult action, TaskResult result) {
		super.onPrepare(action, result);
		// Because the entry is removed here, a response with no data leaves nothing cached under
		// this key.
		module.getCacheManager().getMemberDetailCache().remove(action);
	}

	@Override
	public void handleResult(TaskResult result) {
		com.pangu.bean.PagedData data = (com.pangu.bean.PagedData) result.getData();
		if (data.getData() != null) {
			MemberRequestMark action = (MemberRequestMark) result.getAction();
			// The page info is set on the action before it is used as the key in the put below.
			action.setPageInfo(data.getPageInfo());
			// The same list object from "key_value_info" is passed both to the keyed cache and to
			// setMemberDetails.
			List list = (List) ((HashMap<String,Object>)data.getData()).get("key_value_info");
			module.getCacheManager().getMemberDetailCache().put(action, list );
			
			module.getCacheManager().setMemberDetails(list);
		}
	}



}
