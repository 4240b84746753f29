package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

import java.util.List;

public class CacheListHandler extends BaseCacheTask {

	public CacheListHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {
		return CacheListHandler.class.getSimpleName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(ActionResponse what) {
		List obj = (List) what.getResult();

		if (obj != null) {
			
			// Results append to an existing load-more list. The list is set directly only when
			// none is cached yet. A null result changes nothing.
			if(CacheHolder.getCacheManager().getLoadMoreList() != null){
				CacheHolder.getCacheManager().getLoadMoreList().addAll(obj);
			}else{
				CacheHolder.getCacheManager().setLoadMoreList(obj);
			}
		}
 }

}
