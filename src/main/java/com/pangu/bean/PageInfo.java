package com.pangu.bean;

/**
 * One page of a list: the start offset of the page, its size and the total the server reports.
 */
public class PageInfo {

    public static final int DEFAULT_PAGE_SIZE = 20;

    private int start;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int total;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Items loaded up to the end of this page, at most the total; 0 before anything is loaded.
     */
    public int getLoadedCount() {
        return Math.min(start + pageSize, total);
    }

    /**
     * Items up to the end of this page, whatever the total says.
     */
    public int getStoredCount() {
        return total == 0 ? 0 : start + pageSize;
    }
}
