/*
 * BaseCache of CirclePostDetailInfo entries, built with a null superclass argument.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;
import com.pangu.cache.BaseCache;

public class CirclePostDetailCache extends BaseCache<CirclePostDetailInfo> {

    public CirclePostDetailCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        // Derived from the class, so renaming it changes the cache name.
        return CirclePostDetailCache.class.getSimpleName();
    }
}
