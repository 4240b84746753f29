package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.Tag;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;
import com.pangu.action.core.ActionResult;
import com.pangu.bean.ResultBean;

import java.util.HashMap;
import java.util.List;

/**
 * Deal with action responses.
 */
public class KeyValueListHandler extends BaseCacheTask {

	public KeyValueListHandler(BusinessModule module, ActionCallback callback) {
		super(module, callback);
	}

	@Override
	public String getTag() {
		return KeyValueListHandler.class.getSimpleName();
	}

	@Override
	protected void onResponse(ActionResult what, ActionResponse res) {
		super.onResponse(what, res);
		
		// The store is told the request finished after super.onResponse returns, for every
		// response, including those with no data.
		CacheHolder.getCacheManager().getKeyValueStore().onRequestFinished(what);
	}
	
	@Override
	public void handleResult(ActionResponse what) {
		
		ResultBean objd = (ResultBean) what.getResult();

		if (objd.getData() == null)
			return;
		
		Tag tag = (Tag) what.getRequest();

		tag.setHeader(objd.getHeader());

		@SuppressWarnings("unchecked")
		HashMap<String, Object> obj = (HashMap<String, Object>) objd.getData();

		List tagInfo = (List) obj.get("key_value_info");
		
		// An empty or missing list sends 10020 and leaves the store and list unchanged. Otherwise
		// 10021 is sent before caching.
		if(tagInfo == null || tagInfo.size() == 0) {
			module.sendEmptyMessage(10020);
		}
		else {
		
			module.sendEmptyMessage(10021);
			CacheHolder.getCacheManager().getKeyValueStore().put(tag, tagInfo);
			CacheHolder.getCacheManager().setKeyValueList(tagInfo);
			
		}
		
	}

}
