package com.pangu.cache;

/**
 * Something holding data that can be dropped at once.
 */
public interface Clearable {

    void clear() throws Exception;
}
