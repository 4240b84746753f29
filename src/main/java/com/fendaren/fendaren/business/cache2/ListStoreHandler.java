package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;

import java.util.List;

public class ListStoreHandler extends BaseCacheTask {

	public ListStoreHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);

	}

	@Override
	public String getTag() {

		return ListStoreHandler.class.getSimpleName();

	}

	@Override
	public void handleResult(ActionResponse what) {
		
        List obj = (List) what.getResult();

		// Replaces the key-value list outright and touches no store, unlike KeyValueListHandler. A
		// null result keeps the old list.
		if (obj != null) {
			CacheHolder.getCacheManager().setKeyValueList(obj);
		}

	}

}
