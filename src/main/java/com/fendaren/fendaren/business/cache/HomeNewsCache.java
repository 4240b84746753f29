/*
 * Keyed cache of HomeNewsInfo named after its class; removeValue strips a string from the grouped
 * key index that BaseCache keeps.
 */
package com.fendaren.fendaren.business.cache;

import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.pangu.cache.BaseCache;

import java.util.ArrayList;

public class HomeNewsCache extends BaseCache<HomeNewsInfo> {
    public HomeNewsCache() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        return HomeNewsCache.class.getSimpleName();
    }
    public void removeValue(String value) {
        // The BaseCache write lock keeps other users of that lock out while lists change.
        lock.writeLock().lock();
        try {
            keyIndex.values();
            // removes the first match from every group
            for (ArrayList<String> values : keyIndex.values()) {
                for (String str : values) {
                    if (str.equals(value)) {
                        values.remove(str);
                        // Leaving right after remove stops iterating a list just changed, which
                        // could throw ConcurrentModificationException; remove(str) drops the first
                        // equal element, e.g. [a, b, a] becomes [b, a].
                        break;
                    }
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
