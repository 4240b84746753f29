package com.pangu.bean;

/**
 * A service result together with the page it belongs to (the page info may be null).
 */
public class PagedData {

    private final Object data;
    private final PageInfo pageInfo;

    public PagedData(Object data, PageInfo pageInfo) {
        this.data = data;
        this.pageInfo = pageInfo;
    }

    public Object getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
