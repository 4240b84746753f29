/*
 * Processes a paged article-comment result in these steps: it copies page info onto the
 * ArticleCommentsMark request and sets the cache manager's circle type remark from
 * key_value_remark. It then stores the key_value_info list both as the current article comments
 * and in the article comment cache, keyed by the mark. Last, it posts message 10001 carrying the
 * whole data map. onResponse only defers to the superclass.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.ArticleCommentsMark;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;
import com.pangu.bean.PagedData;

import java.util.List;
import java.util.Map;

/**
 * Deal with action responses.
 */
public class CircleTypeHandler extends BaseCacheTask {

	public CircleTypeHandler(BusinessModule module, ActionCallback callback) {

		super(module, callback);

	}

	@Override
	public String getTaskName() {

		return CircleTypeHandler.class.getSimpleName();

	}

	@Override
	protected void onResponse(ActionResult what, TaskResult res) {

		super.onResponse(what, res);

	}

	@Override
	public void handleResult(TaskResult what) {
		// The action is cast before the null checks, so an action that is not an
		// ArticleCommentsMark throws even when the data is empty.
		ArticleCommentsMark beacon = (ArticleCommentsMark) what.getAction();
		
		///////////////Header 增强开始//////////////////////
		PagedData objd = (PagedData) what.getData();
		
		// Both a null PagedData and null inner data end handling before the mark is changed.
		if(objd == null || objd.getData() == null)
			return;
		
		beacon.setPageInfo(objd.getPageInfo());
		///////////////Header 增强结束//////////////////////	
		
		module.getCacheManager().setCircleTypeRemark((String) null);

		@SuppressWarnings("unchecked")
		Map<String, Object> obj = (Map<String, Object>) objd.getData();
		// The remark was cleared to null just before, so a map without key_value_remark leaves it
		// null rather than keeping an older value.
		String savedSignature = (String) obj.get("key_value_remark");
		module.getCacheManager().setCircleTypeRemark(savedSignature);
		
		List savedCircleTypes = (List) obj.get("key_value_info");
		module.getCacheManager().setArticleComments(savedCircleTypes);
		module.getCacheManager().getArticleCommentCache().put(beacon, savedCircleTypes);
		
		// Message.obtain takes a pooled Message. Receivers get the full map, including the remark,
		// not just the list.
		Message msg = Message.obtain();
		msg.what = 10001;
		msg.obj = obj;
		
		module.sendMessage(msg);
	}

}
