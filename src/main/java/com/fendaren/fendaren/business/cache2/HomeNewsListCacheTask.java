/*
 * Refreshes the home news list for one action while keeping the items already cached. onPrepare
 * copies the entries cached under the action into pendingNews and removes that entry. handleResult
 * then stores the new page followed by the saved items, or restores the saved items when the
 * response has no data. pendingNews carries state between the two calls, so onPrepare must run
 * before handleResult on the same instance.
 */
package com.fendaren.fendaren.business.cache2;

import android.os.Message;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.request.Pair;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;
import com.pangu.service.action.ActionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeNewsListCacheTask extends BaseCacheTask {

	/**
	 * Holds the items saved in onPrepare until handleResult merges or restores them, and is
	 * replaced by a fresh empty list after that.
	 */
	private List<HomeNewsInfo> pendingNews; 
	
	public HomeNewsListCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
		pendingNews = new ArrayList<HomeNewsInfo>();
	}

	@Override
	protected void onPrepare(ActionResult action, TaskResult result) {
		
		//保存原有列表中的项，请求完成后追加到新列表
		int pendRefreshCount = module.getCacheManager().getHomeNewsCache().getCount(action);
		if(pendRefreshCount >0){
			for (int j = 0; j < pendRefreshCount; j++) {
				HomeNewsInfo info = module.getCacheManager().getHomeNewsCache().getItem(action, j);
				pendingNews.add(info);
			}
		}
				
		//删除原有列表
		module.getCacheManager().getHomeNewsCache().remove(action);
	}

	@Override
	public String getTaskName() {
		return HomeNewsListCacheTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		com.pangu.bean.PagedData data = (com.pangu.bean.PagedData) result.getData();
		if (data.getData() != null) {
			List<HomeNewsInfo> list = (List<HomeNewsInfo>) ((Map<String,Object>)data.getData()).get("key_new_info");
			Pair pair = (Pair) result.getAction();
			// The page info is set on the Pair before the Pair is used as the cache key.
			pair.setPageInfo(data.getPageInfo());
			
			//追加之前保存的项
			if(pendingNews != null && pendingNews.size() >0){
				List<HomeNewsInfo> all = new ArrayList<HomeNewsInfo>();
				all.addAll(list);
				all.addAll(pendingNews);
				module.getCacheManager().getHomeNewsCache().put(pair, all);
			}else{
				module.getCacheManager().getHomeNewsCache().put(pair, list);
			}
			
			//释放
			pendingNews = null;
			pendingNews = new ArrayList<HomeNewsInfo>();
			
			//发送本次获取的条数
			if(data.getPageInfo().getStart() == 0){
				Message msg1 = new Message();
				msg1.what = 10011;
				msg1.obj = list.size();
				messageBus.sendMessage(msg1);
			}
		} else if (pendingNews != null && pendingNews.size() > 0) {
			//无新数据时恢复原有列表
			module.getCacheManager().getHomeNewsCache().put((Pair) result.getAction(), pendingNews);
			pendingNews = new ArrayList<HomeNewsInfo>();
		}
	}

}
