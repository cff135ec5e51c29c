/*
 * Bean that pairs the list of visit-record entries, held under seeHouseList, with the PageInfo
 * that describes which page they are.
 */
package com.ixvebex.agent.bean.visit;

import com.ixvebex.agent.bean.PageInfo;

import java.util.List;

public class VisitRecord {

    private List<VisitRecordInfo> seeHouseList;
    private PageInfo page;

    public List<VisitRecordInfo> getSeeHouseList() {
        return seeHouseList;
    }

    public void setSeeHouseList(List<VisitRecordInfo> seeHouseList) {
        this.seeHouseList = seeHouseList;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }
}
