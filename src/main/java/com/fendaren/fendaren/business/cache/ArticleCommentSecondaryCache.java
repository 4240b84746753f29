/*
 * Second BaseCache of ArticleCommentInfo, apart from ArticleCommentCache, built with a null
 * superclass argument.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.pangu.cache.BaseCache;

public class ArticleCommentSecondaryCache extends BaseCache<ArticleCommentInfo> {

    public ArticleCommentSecondaryCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        // The simple class name keeps this cache's name distinct from ArticleCommentCache's.
        return ArticleCommentSecondaryCache.class.getSimpleName();
    }
}
