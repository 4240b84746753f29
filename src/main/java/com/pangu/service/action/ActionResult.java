package com.pangu.service.action;

/**
 * The mark of one request key. It holds the request status and is the key of request sharing and
 * of cache entries, so it keeps identity equality.
 * Status: 0 done, 1 loading, 2 failed, 3 reset (needs loading); a new mark starts at 3.
 */
public class ActionResult {

    public static final int STATUS_DONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_RESET = 3;

    private volatile int taskStatus = STATUS_RESET;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * Puts the mark back to status 3, so the next load starts over.
     */
    public void reset() {
        taskStatus = STATUS_RESET;
    }

    /**
     * A mark without paging has no page to set; BaseAction keeps the page.
     */
    public void setPageIndex(int pageIndex) {
    }
}
