/*
 * Second BaseCache of CirclePostDetailInfo, apart from CirclePostDetailCache, with a null
 * superclass argument.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.cache.BaseCache;

public class CirclePostDetailSecondaryCache extends BaseCache<CirclePostDetailInfo> {
	public CirclePostDetailSecondaryCache() {
		super(null);
	}

	@Override
	protected String getCacheName() {
		// Its simple class name keeps its name distinct from CirclePostDetailCache's.
		return CirclePostDetailSecondaryCache.class.getSimpleName();
	}
}
