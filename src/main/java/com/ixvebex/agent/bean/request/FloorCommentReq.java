/*
 * Carries five int query values, typeId, dataId, data2Id, page and pageSize, each with a getter
 * and a setter, and as a BaseReq it is turned into a query map. Every int starts at 0, so a caller
 * must set page and pageSize before sending or they read as 0.
 */
package com.ixvebex.agent.bean.request;

public class FloorCommentReq extends BaseReq {

    private int typeId;
    private int dataId;
    private int data2Id;
    private int page;
    private int pageSize;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getData2Id() {
        return data2Id;
    }

    public void setData2Id(int data2Id) {
        this.data2Id = data2Id;
    }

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
}
