/*
 * Stores a RedPackageTokenInfo result through setRedPackageToken on the cache manager. A null
 * result stores nothing, and the module reference and error handling come from BaseCacheTask.
 */
package com.fendaren.fendaren.business.cache2;

import com.fendaren.fendaren.business.BusinessModule;
import com.fendaren.fendaren.business.bean.RedPackageTokenInfo;
import com.pangu.action.ActionCallback;
import com.pangu.action.TaskResult;

public class RedPacketTokenCacheTask extends BaseCacheTask{

	
	  public RedPacketTokenCacheTask(BusinessModule module,ActionCallback callback) {
		  super(module,callback);
	  }
	  
	  @Override
	  public String getTaskName() {
		  return RedPacketTokenCacheTask.class.getSimpleName();
	  }
	  
	  @Override
	  public void handleResult(TaskResult result) {
		  
		  // A result of any other type throws ClassCastException at this cast, before the null
		  // check.
		  RedPackageTokenInfo info = (RedPackageTokenInfo) result.getData();
		  if (info != null ) {
			  module.getCacheManager().setRedPackageToken(info);
		  }
	  }
}
