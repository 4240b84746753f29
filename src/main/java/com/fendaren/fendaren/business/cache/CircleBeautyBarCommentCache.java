/*
 * BaseCache of CircleBeautyBarCommentInfo entries, built with a null superclass argument.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
import com.pangu.cache.BaseCache;

/**
 * 美颜吧评论缓存
 */

public class CircleBeautyBarCommentCache extends BaseCache<CircleBeautyBarCommentInfo> {

    public CircleBeautyBarCommentCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        // Named after the class, so renaming the class changes the cache name.
        return CircleBeautyBarCommentCache.class.getSimpleName();
    }
}
