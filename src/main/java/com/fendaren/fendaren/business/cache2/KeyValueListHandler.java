/*
 * Handles paged post-detail results. onResponse tells the circle post detail cache that the
 * request has finished. A non-empty key_value_info list is stored in that cache under the
 * CirclePostDetailMark, set as the current post detail list, and message 10021 is sent; an empty
 * or missing list sends 10020 instead.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.CirclePostDetailMark;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;
import com.pangu.bean.PagedData;

import java.util.HashMap;
import java.util.List;

/**
 * Deal with action responses.
 */
public class KeyValueListHandler extends BaseCacheTask {

	public KeyValueListHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return KeyValueListHandler.class.getSimpleName();
	}

	@Override
	protected void onResponse(ActionResult what, TaskResult res) {
		super.onResponse(what, res);
		
		// This runs after the superclass handling and passes the raw ActionResult rather than the
		// task data.
		module.getCacheManager().getCirclePostDetailCache().onRequestFinished(what);
	}
	
	@Override
	public void handleResult(TaskResult what) {
		
		PagedData objd = (PagedData) what.getData();

		if (objd.getData() == null)
			return;
		
		CirclePostDetailMark tag = (CirclePostDetailMark) what.getAction();

		// Page info is copied onto the mark before the emptiness check, so even an empty page
		// updates it.
		tag.setPageInfo(objd.getPageInfo());

		@SuppressWarnings("unchecked")
		HashMap<String, Object> obj = (HashMap<String, Object>) objd.getData();

		List tagInfo = (List) obj.get("key_value_info");
		
		if(tagInfo == null || tagInfo.size() == 0) {
			module.sendEmptyMessage(10020);
		}
		else {
		
			module.sendEmptyMessage(10021);
			module.getCacheManager().getCirclePostDetailCache().put(tag, tagInfo);
			module.getCacheManager().setPostDetailList(tagInfo);
			
		}
		
	}

}
