package com.ixvebex.agent.bean;

import java.io.Serializable;

/**
 * Paging counters of a list reply: {page, pageSize, pageCount, rowCount}.
 */
public class PageInfo implements Serializable {

    private int page;
    private int pageSize;
    private int pageCount;
    private int rowCount;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
