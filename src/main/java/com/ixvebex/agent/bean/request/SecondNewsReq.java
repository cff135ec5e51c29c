/*
 * Carries page, cityId, type and userId as ints for a BaseReq query, and is the base that
 * CommentFloorListReq extends with a keyword. Every field starts at 0 until set, so an unset
 * userId reads as 0.
 */
package com.ixvebex.agent.bean.request;

public class SecondNewsReq extends BaseReq {

    private int page;
    private int cityId;
    private int type;
    private int userId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
