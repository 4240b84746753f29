package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

public class CirclePostDetailCacheHandler extends BaseCacheTask {
	
	public CirclePostDetailCacheHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {
		return CirclePostDetailCacheHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(ActionResponse what) {
		// Both branches store the result. A null response therefore clears the cached post detail
		// instead of keeping the previous one.
		CirclePostDetailInfo obj = (CirclePostDetailInfo) what.getResult();

		if (obj == null) {
			CacheHolder.getCacheManager().setCachedPostDetail((CirclePostDetailInfo) null);
		}else{
			CacheHolder.getCacheManager().setCachedPostDetail(obj);
		}
		
	}
	
}
