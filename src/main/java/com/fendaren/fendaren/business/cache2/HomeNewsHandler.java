/*
 * Sets each home news item's type from its cover pictures, then adds the batch to the cache
 * manager's hot news list. When no list exists yet, the batch is stored instead; a null batch is
 * ignored.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

import java.util.List;

public class HomeNewsHandler extends BaseCacheTask {
	
	public HomeNewsHandler(BusinessModule module, ActionCallback callback) {
		
		super(module, callback);
		
	}

	@Override
	public String getTaskName() {
		
		return HomeNewsHandler.class.getSimpleName();
		
	}

	@Override
	public void handleResult(TaskResult what) {
		@SuppressWarnings("unchecked")
		List<HomeNewsInfo> obj = (List<HomeNewsInfo>) what.getData();
		
		if(obj != null){
			// the item type follows the number of cover pictures
			for(int i = 0;i < obj.size();i++){
				// Type 0 is for a null or empty laaFacePic, type 1 when splitting on commas gives
				// one part, and type 3 otherwise. For example, "a.jpg" gives 1 and "a.jpg,b.jpg"
				// gives 3.
				if(obj.get(i).getLaaFacePic() == null || obj.get(i).getLaaFacePic().length() == 0){
					obj.get(i).setItem_type(0);
				}else if(obj.get(i).getLaaFacePic().split(",").length == 1){
					obj.get(i).setItem_type(1);
				}else{
					obj.get(i).setItem_type(3);
				}
				
			}
			// Appending keeps earlier batches, so each result lengthens the stored list.
			if(module.getCacheManager().getHotNews() != null){
			  module.getCacheManager().getHotNews().addAll(obj);
			}else{
				module.getCacheManager().setHotNews(obj);
			}
		 
		}

	}

}
