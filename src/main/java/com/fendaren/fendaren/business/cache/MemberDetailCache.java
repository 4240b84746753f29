/*
 * BaseCache of MemberDetailInfo entries, built with a null superclass argument.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.MemberDetailInfo;
import com.pangu.cache.BaseCache;

public class MemberDetailCache extends BaseCache<MemberDetailInfo> {

    public MemberDetailCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        // Derived from the class, so renaming the class changes the cache name.
        return MemberDetailCache.class.getSimpleName();
    }
}
