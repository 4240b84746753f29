package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.request.Host;
import com.pangu.action.ActionCallback;
import com.pangu.action.ActionResponse;
import com.pangu.action.core.ActionResult;
import com.pangu.bean.ResultBean;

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
	protected void onResponse(ActionResult what, ActionResponse res) {

		super.onResponse(what, res);

	}

	@Override
	public String getTag() {
		return CircleInfoListHandler.class.getSimpleName();
	}

	@Override
	public void handleResult(ActionResponse what) {

		// handle signature, HeaderBean and result
		ResultBean objd = (ResultBean) what.getResult();

		// Without data, the request header is left unchanged and nothing is cached.
		if (objd.getData() == null) {
			return;
		}

		@SuppressWarnings("unchecked")
		Map<String, Object> obj = (Map<String, Object>) objd.getData();

		List savedCircles = (List) obj
				.get("key_circle_info");

		Host host = (Host) what.getRequest();

		// 修改Header增值信息
		host.setHeader(objd.getHeader());

		// This runs even when "key_circle_info" is missing, which sets null and also puts null
		// under the host.
		CacheHolder.getCacheManager().setCircleInfoList(savedCircles);

		// store data into list
		CacheHolder.getCacheManager().getCircleInfoStore().put(host, savedCircles);

	}

}
