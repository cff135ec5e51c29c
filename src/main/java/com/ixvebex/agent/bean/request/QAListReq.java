/*
 * Carries page, type and cityId as ints for a BaseReq query; all three start at 0 and keep that
 * value until their setters are called.
 */
package com.ixvebex.agent.bean.request;

public class QAListReq extends BaseReq {

    private int page;
    private int type;
    private int cityId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
