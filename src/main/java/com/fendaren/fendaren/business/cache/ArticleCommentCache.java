/*
 * BaseCache of ArticleCommentInfo entries, built with null passed to the superclass.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.ArticleCommentInfo;
import com.pangu.cache.BaseCache;

public class ArticleCommentCache extends BaseCache<ArticleCommentInfo> {

    public ArticleCommentCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        // Derived from the class, so renaming the class changes the cache name.
        return ArticleCommentCache.class.getSimpleName();
    }
}
