/*
 * Takes a paged result of beauty-bar comments, copies its page info onto the request mark and
 * checks the list under key_circle_beauty_bar_comment_info. A non-empty list sends message 10021
 * and is stored in the beauty-bar comment cache, keyed by that mark. An empty or missing list may
 * send 10020. The onResponse override has an empty body and does not call the superclass.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.BeautyBarCommentMark;
import com.fendaren.fendaren.business.service.impl.CircleBeautyBarCommentCache;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;
import com.pangu.bean.PagedData;

import java.util.HashMap;
import java.util.List;

public class CircleBeautyBarHandler extends BaseCacheTask {

	public CircleBeautyBarHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTaskName() {
		return CircleBeautyBarHandler.class.getSimpleName();
	}

	@Override
	protected void onResponse(ActionResult what, TaskResult res) {

		if (what instanceof BeautyBarCommentMark) {

		}
		
	}
	
	@Override
	public void handleResult(TaskResult what) {
		PagedData objd = (PagedData) what.getData();

		// When the inner data is null, handling ends before the mark's page info is touched.
		if (objd.getData() == null)
			return;
		
		BeautyBarCommentMark reef = (BeautyBarCommentMark) what.getAction();

		// 修改Header增值信息
		reef.setPageInfo(objd.getPageInfo());

		@SuppressWarnings("unchecked")
		HashMap<String, Object> obj = (HashMap<String, Object>) objd.getData();

		List beautyBarInfo = (List) obj.get("key_circle_beauty_bar_comment_info");
		
		// For an empty or missing list, 10020 is sent only once CircleBeautyBarCommentCache.loaded
		// is true; before that, nothing is sent and nothing is stored.
		if(beautyBarInfo == null || beautyBarInfo.size() == 0) {
			if (CircleBeautyBarCommentCache.loaded) {
				module.sendEmptyMessage(10020);
			}
			
		} else {
			
			module.sendEmptyMessage(10021);
			 
			// The cache key is the request mark, which now carries the page info copied above.
			module.getCacheManager().getCircleBeautyBarCommentCache().put(reef, beautyBarInfo);
		
		}
		
	}

}
