/*
 * Receives a paged circle information result and copies its page info onto the
 * CircleInformationMark request. The list under key_circle_info is recorded twice: as the cache
 * manager's current circle news and as an entry in the circle news cache, keyed by that mark.
 * onResponse only defers to the superclass.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.CircleInformationMark;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;
import com.pangu.bean.PagedData;

import java.util.List;
import java.util.Map;

/**
 * Deal with action responses.
 */
public class CircleInfoListHandler extends BaseCacheTask {

	public CircleInfoListHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	protected void onResponse(ActionResult what, TaskResult res) {

		super.onResponse(what, res);

	}

	@Override
	public String getTaskName() {
		return CircleInfoListHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult what) {

		// handle signature, HeaderBean and result
		PagedData objd = (PagedData) what.getData();

		// When the inner data is null, it returns before the mark or any cache is changed.
		if (objd.getData() == null) {
			return;
		}

		@SuppressWarnings("unchecked")
		Map<String, Object> obj = (Map<String, Object>) objd.getData();

		List savedCircles = (List) obj
				.get("key_circle_info");

		CircleInformationMark host = (CircleInformationMark) what.getAction();

		// 修改Header增值信息
		host.setPageInfo(objd.getPageInfo());

		// No check follows the key_circle_info lookup, so a missing entry reaches both stores as a
		// null list.
		module.getCacheManager().setCircleNews(savedCircles);

		// store data into list
		module.getCacheManager().getCircleNewsCache().put(host, savedCircles);

	}

}
