/*
 * BaseCache of CircleNewsInfo entries, built with a null superclass argument.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.pangu.cache.BaseCache;

public class CircleNewsCache extends BaseCache<CircleNewsInfo> {

    public CircleNewsCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        // The cache name follows the simple class name.
        return CircleNewsCache.class.getSimpleName();
    }
}
