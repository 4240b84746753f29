/*
 * Caches a page of article comments. handleResult unpacks a PagedData whose payload is a map and
 * copies the page info onto the ReplyCommentMark action. The comment list is stored as the current
 * replies and also in a secondary cache keyed by that action, while the map's remark comment is
 * stored on its own.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.fendaren.fendaren.business.request.ReplyCommentMark;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;

import java.util.HashMap;
import java.util.List;

public class ArticleCommentCacheTask extends BaseCacheTask {

	public ArticleCommentCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return ArticleCommentCacheTask.class.getSimpleName();
	}

	@Override
	protected void onPrepare(ActionResult action, TaskResult result) {
		if(action instanceof ReplyCommentMark){
		}
	}

	@Override
	public void handleResult(TaskResult result) {
		com.pangu.bean.PagedData data = (com.pangu.bean.PagedData) result.getData();
		if (data.getData() != null) {
			// The action is cast to ReplyCommentMark, so this task only works when it runs with
			// that action type.
			ReplyCommentMark action = (ReplyCommentMark) result.getAction();
			// The page info goes onto the action before the action becomes the cache key, so the
			// stored key carries this page's position.
			action.setPageInfo(data.getPageInfo());
			HashMap<String,Object> map =  (HashMap<String,Object>)data.getData() ;
			
			// A missing "key_value_info" or "key_value_remark" entry yields null, and that null is
			// passed on to the cache as is.
			List<ArticleCommentInfo> list = (List<ArticleCommentInfo>) map.get("key_value_info");
			module.getCacheManager().setReplyComments(list);
			module.getCacheManager().getArticleCommentSecondaryCache().put(action, list );
			
			ArticleCommentInfo articleCommentInfo = (ArticleCommentInfo) map.get("key_value_remark");
			module.getCacheManager().setArticleComment(articleCommentInfo);
		}
	}

}
