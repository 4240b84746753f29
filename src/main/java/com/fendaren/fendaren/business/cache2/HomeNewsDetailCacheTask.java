/*
 * Caches a news detail and derives a like/dislike state from it. The detail goes to
 * setHomeNewsDetail. A new PointLikeOrDownInfo then copies its counts, turns its two boolean flags
 * into "1" or "0" strings and goes to setPointLikeOrDown.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.HomeNewsDetailInfo;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class HomeNewsDetailCacheTask extends BaseCacheTask {

	public HomeNewsDetailCacheTask(BusinessModule module,ActionCallback callback) {
		super(module,callback);
	}

	@Override
	public String getTaskName() {
		return HomeNewsDetailCacheTask.class.getSimpleName();
	}

	@Override
	public void handleResult(TaskResult result) {
		HomeNewsDetailInfo newInfo = (HomeNewsDetailInfo) result.getData();
		if (newInfo != null ) {
			module.getCacheManager().setHomeNewsDetail(newInfo);
			
			PointLikeOrDownInfo pld = new PointLikeOrDownInfo();
			pld.setLaaLaud(newInfo.getLaaLaud());
			// For example, isClickLike true gives isLaud "1" and false gives "0"; the vilify flag
			// below maps to isVilify the same way.
			if(newInfo.isClickLike()){
				pld.setIsLaud("1");
			}else{
				pld.setIsLaud("0");
			}
			pld.setLaaVilify(newInfo.getLaaVilify());
			if(newInfo.isClickVilify()){
				pld.setIsVilify("1");
			}else{
				pld.setIsVilify("0"); 
			}
			module.getCacheManager().setPointLikeOrDown(pld);
		}
	}

}
