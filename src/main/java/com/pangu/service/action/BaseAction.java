package com.pangu.service.action;

import com.pangu.bean.PageInfo;

/**
 * A mark for a paged list: besides the status it keeps the page info of what was loaded.
 */
public class BaseAction extends ActionResult {

    private PageInfo pageInfo = new PageInfo();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * 0 pages on from what was loaded, 3 from what is stored; no mark here pages on from the store.
     */
    public int getLoadType() {
        return 0;
    }

    /**
     * Status 3 and a fresh page info, so the next request asks for page 1.
     */
    @Override
    public void reset() {
        super.reset();
        pageInfo = new PageInfo();
    }

    /**
     * Points the page info at the 1-based page.
     */
    @Override
    public void setPageIndex(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setStart((pageIndex - 1) * pageInfo.getPageSize());
    }
}
